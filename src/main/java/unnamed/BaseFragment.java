package unnamed;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments: an androidx Fragment. */
public class BaseFragment extends Fragment {
}
