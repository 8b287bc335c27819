// Stand-in for Emojicon's EmojiconsFragment (com.rockerhieu.emojicon, not served by any
// registry): the emoji grid with a backspace key under it. The key goes to the host activity or
// parent fragment that implements b_2; a(useSystemDefault) creates the fragment.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class EmojiconsFragment extends Fragment {

    /** Told when the backspace key is tapped. */
    public interface b_2 {
        void d();
    }

    /** A new emoji panel; the emoji are drawn with the system font either way. */
    public static EmojiconsFragment a(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridHolder = new FrameLayout(inflater.getContext());
        gridHolder.setId(android.R.id.list);
        root.addView(gridHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button backspace = new Button(inflater.getContext());
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2 listener = EmojiconGridFragment.findListener(EmojiconsFragment.this, b_2.class);
                if (listener != null) {
                    listener.d();
                }
            }
        });
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyParams.gravity = Gravity.END;
        root.addView(backspace, keyParams);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(android.R.id.list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(android.R.id.list, new EmojiconGridFragment()).commitAllowingStateLoss();
        }
    }
}
