// Stand-in for material-intro-screen's SlideFragment: one slide of a MaterialIntroActivity.
package io.github.dreierf.materialintroscreen;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

public abstract class SlideFragment extends Fragment {

    /** The colour behind the slide and its buttons. */
    @ColorRes
    public abstract int backgroundColor();

    /** The colour of the back and next buttons. */
    @ColorRes
    public abstract int buttonsColor();
}
