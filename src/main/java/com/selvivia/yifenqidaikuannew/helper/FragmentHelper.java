package com.selvivia.yifenqidaikuannew.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of a list at a time in the container replace: a fragment is added the first
 * time it is shown and hidden, not removed, when another one is shown.
 */
public class FragmentHelper {

    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    private int replace;
    private int showIndex;

    public static Builder builder() {
        return new Builder();
    }

    public void show(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(replace, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
        showIndex = index;
    }

    public static class Builder {
        private final FragmentHelper helper = new FragmentHelper();

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            helper.fragmentManager = fragmentManager;
            return this;
        }

        public Builder setFragmentList(List<Fragment> fragmentList) {
            helper.fragmentList = fragmentList;
            return this;
        }

        public Builder setReplace(int replace) {
            helper.replace = replace;
            return this;
        }

        public Builder setShowIndex(int showIndex) {
            helper.showIndex = showIndex;
            return this;
        }

        /**
         * Shows the fragment at the show index.
         */
        public FragmentHelper build() {
            helper.show(helper.showIndex);
            return helper;
        }
    }
}
