/*
 * Puts a ParentalControlFragment into the content view and implements the listener interfaces that
 * its fragments expect of their host.
 */
package com.xapp.onplaytv.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.parental.categories.LiveCategoriesFragment;
import app.parental.categories.VodCategoriesFragment;
import app.parental.categories.VodCategoryFragment;
import app.ui.handlers.ParentalControlFragment;

/**
 * The parental control screen: hosts ParentalControlFragment and, through its pager, the category
 * pages, which all require this host.
 */
public class ParentalControlActivitity extends AppCompatActivity implements ParentalControlFragment.OnFragmentInteractionListener,
        LiveCategoriesFragment.LiveCategoryListener, VodCategoriesFragment.VodCategoryListener, VodCategoryFragment.OnFragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start: after recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ParentalControlFragment()).commit();
        }
    }
}
