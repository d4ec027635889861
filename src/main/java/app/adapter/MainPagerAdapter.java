/*
 * ViewPager2 adapter for the main screen. It creates a new fragment for each requested page:
 * recents at 0, contacts at 1, the dialpad at 2 and recents for any other position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dialer.DialpadFragment;

import com.selbetor.colorphone.ui.fragment.ContactsFragment;
import com.selbetor.colorphone.ui.fragment.RecentsFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

  @Override
  public Fragment createFragment(int position) {
    switch(position) {
      case 0:
        return new RecentsFragment();
      case 1:
        return new ContactsFragment();
      case 2:
        return new DialpadFragment();
      default:
        return new RecentsFragment();
    }
  }

  @Override
  public int getItemCount() {
    // ViewPager2 only requests positions below this count.
    return 2;
  }

  public MainPagerAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);
  }
}
