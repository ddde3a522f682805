package com.obbevex.randivonal.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obbevex.randivonal.R;

public class FragmentTransactions {

    public static void replaceWithBackStack(FragmentManager fm, int id, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(id, fragment);
        // the name given to addToBackStack() is the simple class name, so two fragments of one class get the
        // same name.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    public static void replaceWithBackStackArgs(FragmentManager fm, int id, Fragment fragment, Bundle arguments) {
        // setArguments receives the arguments before the fragment is handed to the transaction.
        fragment.setArguments(arguments);
        replaceWithBackStack(fm, id, fragment);
    }

    public static void replaceWithSlideAndBackStack(FragmentManager fm, int id, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        // the four animations are enter, exit, pop enter and pop exit: going forward slides in
        // from the right, going back reverses it.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(id, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    public static void replaceWithSlideAndBackStackArgs(FragmentManager fm, int id, Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        replaceWithSlideAndBackStack(fm, id, fragment);
    }

    /**
     * unlike replaceWithBackStack, no named addToBackStack() call is made here.
     */
    public static void replace(FragmentManager fm, int id, Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commit();
    }

    public static void replaceWithArgs(FragmentManager fm, int id, Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        replace(fm, id, fragment);
    }
}
