// Stands in for the navigationdrawercompat library's drawer toggle: hands on to support-v4's ActionBarDrawerToggle.
package com.antonioleiva.navigationdrawercompat;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

public class ActionBarDrawerToggleCompat extends ActionBarDrawerToggle {

    public ActionBarDrawerToggleCompat(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
