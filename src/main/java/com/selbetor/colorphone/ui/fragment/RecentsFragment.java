package com.selbetor.colorphone.ui.fragment;

import androidx.fragment.app.Fragment;

public class RecentsFragment extends Fragment {
}
