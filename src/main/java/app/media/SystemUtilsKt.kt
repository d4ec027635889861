package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * One object, so that Java reaches it as SystemUtilsKt (INSTANCE, static fields and methods) and
 * Kotlin as before.
 */
object SystemUtilsKt {

// 通话权限
@JvmField
val CALL_PERMISSIONS = arrayOf(
    Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
    Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG
)

// 当前语言环境
@JvmField
var locale: Locale = Locale.CHINA

/**
 * 申请指定权限
 * @param host 申请Activity
 * @param permissions 申请权限
 */
@JvmStatic
fun requestPermissions(host: FragmentActivity, permissions: Array<String>) {
    host.requestPermissions(permissions, 0x0A)
}


/**
 * 判断是否存在权限
 * @param context 当前上下文
 * @param permission 权限
 */
@JvmStatic
fun hasPermission(
    context: Context, permission: String,
): Boolean = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED


/**
 * 判断权限是否均被授予
 * @param grantResults 权限请求结果
 */
@JvmStatic
fun allGranted(grantResults: IntArray): Boolean {
    // An empty result array returns true, and any single DENIED entry makes the whole result
    // false.
    grantResults.forEach {
        if (it == PackageManager.PERMISSION_DENIED)
            return false
    }
    return true
}

/**
 * dp转px
 * @param context 上下文
 * @param dp dp数直
*/
@JvmStatic
fun dpToPx(context: Context, dp: Float): Float = DisplayMetrics().run {
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getMetrics(this)
    (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * dp
}

/**
 * 更新语言环境
 * @param context 上下文
 */
@JvmStatic
fun updateLocale(context: Context) {
    // Only the first, most preferred locale in the configuration list is kept.
    locale = context.resources.configuration.locales[0]
}


/**
 * 切换Input状态
 * @param context 上下文
 * @param view View
 * @param show 是否显示
 */
@JvmStatic
fun toggleSoftInput(
    context: Context, view: View,
    show: Boolean,
) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
        // Flag 1 means SHOW_IMPLICIT when showing and HIDE_IMPLICIT_ONLY when hiding, so hiding
        // leaves a keyboard open if the user opened it explicitly.
        if (show) showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        else hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}


/**
 * 切换View激活状态
 * @param view 可激活View
 */
@JvmStatic
fun toggleActivated(view: View) {
    view.isActivated = !view.isActivated
}
}
