package app.dialer;

import androidx.fragment.app.Fragment;

public class DialpadFragment extends Fragment {
}
