/*
 * A fragment that only keeps the game Data handed to its one-argument constructor and adds nothing
 * else.
 */
package com.project.smolentsev.idleclick.play.fragments.play;

import androidx.fragment.app.Fragment;

import com.project.smolentsev.idleclick.play.Data;

public class PlayFragment extends Fragment {

    private Data data;

    public PlayFragment() {
    }

    public PlayFragment(Data data) {
        this.data = data;
    }
}
