/*
 * Lets the main screen ask any of its fragments to reload through one abstract method.
 */
package app.dialer;

import androidx.fragment.app.Fragment;

/**
 * A main-screen fragment that can be asked to refresh its content.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void refresh();
}
