/*
 * Swaps fragments in the contentFL container. The constructor stores itself and the
 * FragmentManager in static fields, so the most recently built navigator serves every caller of
 * FragmentNavigator.instance and must exist before any listener uses it. Each transaction method
 * first calls MainActivity.activity.onProfileCloseClicked(), can apply one of three animation
 * sets, then adds or replaces, names the back stack entry after the fragment class, and commits.
 * Failures are printed and swallowed, so the screen simply does not change.
 */
package com.telnedex.morhipo.fragments.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

public class FragmentNavigator {
    public static FragmentNavigator instance;
    public static FragmentManager fragmentManager;

    public FragmentNavigator(FragmentManager fragmentManager) {

        FragmentNavigator.fragmentManager = fragmentManager;
        instance = this;
    }

    public void addFragment(Fragment fragment, boolean backStack, int anim) {

        MainActivity.activity.onProfileCloseClicked();

        try {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Anim codes: 1 is a horizontal slide, 2 a vertical slide and 3 a fade; any other
            // value, such as 0, uses no custom animation. The third and fourth resources play when
            // the entry is popped.
            if (anim == 1) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            } else if (anim == 2) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_down, R.anim.slide_out_down);
            } else if (anim == 3) {
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            }
            // add() stacks the new fragment over the current one, which stays in the container.
            fragmentTransaction.add(R.id.contentFL, fragment);
            if (backStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            fragmentTransaction.commit();
        } catch (Throwable t) {
            t.printStackTrace();

        }
    }

    public void popBackStack() {

        MainActivity.activity.onProfileCloseClicked();

        // Popping after the state is saved would throw an IllegalStateException, so in that case
        // the pop is silently skipped.
        if (!fragmentManager.isStateSaved())
            fragmentManager.popBackStack();
    }

    public String getTopFragmentName() {

        // Returns an empty string when there is no manager or no fragment. Otherwise it returns
        // the class name of the last fragment in the manager's list.
        if (fragmentManager == null || fragmentManager.getFragments() == null || fragmentManager.getFragments().size() <= 0)
            return "";
        return fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1).getClass().getName();
    }

    /**
     * Unlike addFragment, always uses the horizontal slide and calls replace() instead of add().
     */
    public void replaceFragment(Fragment fragment, boolean backStack) {

        MainActivity.activity.onProfileCloseClicked();

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.contentFL, fragment);
            if (backStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            fragmentTransaction.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void replaceFragmentWithAnimation(Fragment fragment, boolean backStack, int anim) {

        MainActivity.activity.onProfileCloseClicked();

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (anim == 1) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            } else if (anim == 2) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_down, R.anim.slide_out_down);
            } else if (anim == 3) {
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            }
            // replace() removes the current fragment from contentFL; with backStack true, Back
            // restores it.
            fragmentTransaction.replace(R.id.contentFL, fragment);
            if (backStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            fragmentTransaction.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
