/*
 * Declares an empty fragment that adds nothing to Fragment's default behavior.
 */
package com.welnonor.fragment;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
}
