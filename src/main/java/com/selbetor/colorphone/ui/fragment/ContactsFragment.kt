/*
 * Shows the device's contacts in a RecyclerView that is fed by cursor loader 1, with a fast
 * scroller, a floating letter header, swipe-to-refresh and a pair of FAB actions. When
 * READ_CONTACTS is granted, onViewCreated fetches activity-scoped view models, turns search text
 * into a filter bundle for restartLoader, and creates the loader. onCreateLoader builds the loader
 * from that bundle, and onLoadFinished swaps the cursor into the adapter and shows or hides the
 * views. Loader results are dropped until initContactsList has created mContactsAdapter. Scrolling
 * updates the fast scroller and floating header and reports scroll state to a shared helper.
 */
package com.selbetor.colorphone.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.ContactsAdapter
import app.widget.FabPair.FabIdsProvider
import app.widget.FabPair.OnFabClickListener
import app.dialer.ContactsRefreshListener
import com.app.core.ui.fragment.DialerFragment
import app.dialer.PermissionResultCallback
import app.media.SystemUtilsKt as PermissionUtils
import app.contacts.PhoneContactsLoader as ContactsLoader
import app.model.ContactsViewModel
import app.model.ScrollStateHelper
import com.tools.common.ext.ActivityUtils
import com.selbetor.colorphone.R
import com.selbetor.colorphone.ui.activity.MainActivity
import com.selbetor.colorphone.util.google.FastScroller

/**
 * The fragment registers itself as the loader callback, the adapter's section listener, the
 * recycler view's scroll-change listener and the FAB click target.
 */
class ContactsFragment : DialerFragment(), LoaderManager.LoaderCallbacks<Cursor>,
    FabIdsProvider, OnFabClickListener, View.OnScrollChangeListener,
    ContactsAdapter.SectionClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only in onViewCreated when READ_CONTACTS is granted; it stays null otherwise, and every
     * update is made through a safe call.
     */
    private var scrollHelper: ScrollStateHelper? = null
    /**
     * Assigned in initContactsList; as a lateinit property, reading it before that throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mContactsAdapter: ContactsAdapter

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; PermissionResultCallback handles the result.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultCallback(this)
        )

    /**
     * The section name is dialled as a phone number. Without CALL_PHONE, this only requests the
     * call permissions and places no call, so the user must tap again after granting. A null name
     * does nothing.
     */
    override fun onSectionClick(sectionName: String?) {
        if (sectionName != null) {
            val context = requireContext()
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionUtils.requestPermissions(
                    requireActivity(),
                    PermissionUtils.CALL_PERMISSIONS
                )
            } else {
                val bundle = Bundle()
                val activity = activity
                if (activity != null) {
                    // For example, the name "5551234" becomes the URI tel:5551234 and is placed
                    // with empty extras.
                    ActivityUtils.getTelecomManager(activity)
                        .placeCall(Uri.fromParts("tel", sectionName, null), bundle)
                }
            }
        }
    }

    override fun getIds(): IntArray {
        // Gives the two icons shown by the FAB pair: the dialpad icon and the video gallery icon.
        return intArrayOf(R.drawable.ic_dialpad_black_24dp, R.drawable.ic_video_gallery)
    }

    /**
     * Results that arrive before initContactsList created the adapter are ignored. An empty search
     * result has count 0, so the list is set to GONE.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (this::mContactsAdapter.isInitialized) {
            mContactsAdapter.swapCursor(cursor)
            val scroller: FastScroller? = view?.findViewById(R.id.fast_scroller)
            if (scroller != null) {
                scroller.adapter = mContactsAdapter
                scroller.layoutManager = mLayoutManager
                scroller.visibility = View.VISIBLE
            }

            val refreshLayout: SwipeRefreshLayout? =
                view?.findViewById(R.id.contacts_refresh_layout)
            // Ends the spinner started by a swipe refresh once the reloaded cursor arrives.
            if (refreshLayout != null && refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
            val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
            if (cursor != null && cursor.count > 0) {
                recyclerView?.visibility = View.VISIBLE
            } else {
                recyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * The host activity must be MainActivity; any other host fails the cast.
     */
    override fun onLeftClick() {
        (activity as MainActivity).setDialerExpanded(true)
    }

    override fun onRightClick() {
        // PermissionResultCallback receives the outcome of the storage permission request.
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Both filters are optional, and initLoader passes a null bundle. For example, the search text
     * "" is stored under phone_number, but isNullOrEmpty treats it as absent, so loadAll becomes
     * true. The bundle {contact_name: "Ann"} gives a name-filtered loader with loadAll false.
     */
    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        var phoneNumber: String? = null
        if (bundle != null && bundle.containsKey("phone_number")) {
            phoneNumber = bundle.getString("phone_number")
        }

        var contactName: String? = null
        if (bundle != null && bundle.containsKey("contact_name")) {
            contactName = bundle.getString("contact_name")
        }
        val hasNameParam = !contactName.isNullOrEmpty()
        val hasPhoneParam = !phoneNumber.isNullOrEmpty()

        val contactsLoader = ContactsLoader(requireContext(), phoneNumber, contactName)
        // Without a name or number filter every contact is loaded
        contactsLoader.loadAll = !(hasNameParam || hasPhoneParam)

        return contactsLoader
    }

    /**
     * Drops the adapter's reference to the cursor the loader is about to release; this is skipped
     * while the adapter does not exist.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (!this::mContactsAdapter.isInitialized) {
            return
        }
        mContactsAdapter.swapCursor(null)
    }

    /**
     * Does nothing without READ_CONTACTS. Otherwise it builds the layout manager and adapter,
     * attaches them to the recycler view, and wires the scroll and refresh listeners.
     */
    override fun initContactsList() {
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_CONTACTS)) {
            return
        }
        val context = context
        // Orientation 1 is LinearLayoutManager.VERTICAL; the layout is not reversed.
        mLayoutManager = object : LinearLayoutManager(context, 1, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                // For example, first visible 0 and last visible 9 give 10. With 25 items the fast
                // scroller is shown and onScrollChange is attached; with 8 items the scroller is
                // hidden. So onScrollChange runs only for lists longer than one screen.
                val visibleCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1
                val totalCount = mContactsAdapter.itemCount
                if (totalCount > visibleCount) {
                    val lFs: FastScroller? = view?.findViewById(R.id.fast_scroller)
                    lFs?.visibility = View.VISIBLE
                    val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
                    recyclerView?.setOnScrollChangeListener(this@ContactsFragment)
                } else {
                    val lFs: FastScroller? = view?.findViewById(R.id.fast_scroller)
                    lFs?.visibility = View.GONE
                }
            }
        }

        val nContext = this.context
        if (nContext != null) {
            // The adapter starts with no cursor; rows appear once onLoadFinished swaps one in.
            mContactsAdapter = ContactsAdapter(nContext, null)
            mContactsAdapter.clickListener = this
        }

        val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
        recyclerView?.adapter = mContactsAdapter
        val recyclerView2: RecyclerView? = view?.findViewById(R.id.recycler_view)
        recyclerView2?.layoutManager = mLayoutManager
        val recyclerView3: RecyclerView? = view?.findViewById(R.id.recycler_view)
        recyclerView3?.setHasFixedSize(true)
        val recyclerView4: RecyclerView? = view?.findViewById(R.id.recycler_view)
        recyclerView4?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // pass through to super
                super.onScrollStateChanged(recyclerView, newState)
                // A fling reports true and then false at once, so the helper reads not-scrolling
                // while the list settles.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> scrollHelper?.setScrolling(false)
                    RecyclerView.SCROLL_STATE_DRAGGING -> scrollHelper?.setScrolling(true)
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        scrollHelper?.setScrolling(true)
                        scrollHelper?.setScrolling(false)
                    }
                    else -> scrollHelper?.setScrolling(false)
                }
            }
        })
        val refreshLayout: SwipeRefreshLayout? = view?.findViewById(R.id.contacts_refresh_layout)
        // ContactsRefreshListener starts the reload, and onLoadFinished later clears the spinner.
        refreshLayout?.setOnRefreshListener(ContactsRefreshListener(this))
    }

    /**
     * The position must have a bound holder; a detached row gives null, and the cast to a non-null
     * type then throws.
     */
    fun getContactHolder(position: Int): ContactsAdapter.ContactViewHolder {
        val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        return viewHolder as ContactsAdapter.ContactViewHolder
    }

    /**
     * Creates loader 1 only when none exists and READ_CONTACTS is granted, so repeated calls keep
     * the current cursor and filter. Filtered reloads go through restartLoader instead.
     */
    fun initContactsLoader() {
        val context = context
        if (context != null) {
            val loader = LoaderManager.getInstance(this).getLoader<Cursor>(1)
            if (loader == null) {
                // Initialize the loader only if you have contact read permissions.
                if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
                    LoaderManager.getInstance(this).initLoader(1, null, this)
                }
            }
        }
    }

    /**
     * Asks MainActivity to refresh its FABs for this page; any other host fails the cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).updateFabsForCurrentPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    /**
     * Permission may have been granted while the fragment was paused, so the loader is created
     * here if it is still missing.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_CONTACTS)) {
            return
        }
        initContactsLoader()
    }

    /**
     * Keeps the floating header in step with the list. For example, if rows 3 and 8 both fall
     * under "B", the floating header shows "B" and both row headers are hidden. If row 3 is "A"
     * and row 8 is "B", the floating header is hidden and both row headers are shown.
     */
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_CONTACTS)) {
            return
        }
        val scroller: FastScroller? = view?.findViewById(R.id.fast_scroller)
        val recyclerView: RecyclerView? = view?.findViewById(R.id.recycler_view)
        scroller!!.updatePosition(recyclerView!!)
        val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = this.mLayoutManager.findLastCompletelyVisibleItemPosition()
        // -1 means no row is fully visible, so there is no letter to show.
        if (lastVisibleItem == -1) {
            return
        }
        val currentChar = mContactsAdapter.getPlaceholderText(lastVisibleItem)
        // A single fully visible row at the top is treated as the adapter's empty state.
        if (firstVisibleItem == lastVisibleItem && firstVisibleItem == 0) {
            mContactsAdapter.onEmptyState()
            val header: TextView? = view?.findViewById(R.id.item_header)
            header?.visibility = View.INVISIBLE
        } else {
            if (mContactsAdapter.getPlaceholderText(firstVisibleItem) == currentChar) {
                val text: TextView? = view?.findViewById(R.id.item_header)
                text?.text = currentChar
                val header: TextView? = view?.findViewById(R.id.item_header)
                header?.visibility = View.VISIBLE
                getContactHolder(firstVisibleItem).headerView?.visibility = View.INVISIBLE
                getContactHolder(lastVisibleItem).headerView?.visibility = View.INVISIBLE
            } else {
                val header: TextView? = view?.findViewById(R.id.item_header)
                header?.visibility = View.INVISIBLE
                getContactHolder(firstVisibleItem).headerView?.visibility = View.VISIBLE
                getContactHolder(lastVisibleItem).headerView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission, scrollHelper stays null and no search observer is registered.
        if (!PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_CONTACTS)) {
            return
        }
        scrollHelper = ViewModelProvider(requireActivity()).get(ScrollStateHelper::class.java)
        // Search text reloads the list filtered by number or by name.
        ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java).searchText.observe(viewLifecycleOwner) { text ->
            val bundle = Bundle()
            // Text made only of digits, +, * or # counts as a number: "+4912" is stored under
            // phone_number, while "Ann" or "12a" is stored under contact_name.
            bundle.putString(if (text.all { it.isDigit() || it in "+*#" }) "phone_number" else "contact_name", text)
            // Discards the current loader 1 and has onCreateLoader build a new one from this
            // bundle.
            LoaderManager.getInstance(this).restartLoader(1, bundle, this)
        }
        // Has no effect if loader 1 already exists, for example after the view is recreated while
        // the loader survives.
        initContactsLoader()
    }
}
