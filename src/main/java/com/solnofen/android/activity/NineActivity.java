package com.solnofen.android.activity;

import android.os.Bundle;

import com.solnofen.android.fragment.NineFreeShipFragment;

/**
 * 九块九包邮: the nine-yuan page ("viewname=nineyuan"), NineFreeShipFragment on a screen of its own.
 */
public class NineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NineFreeShipFragment())
                    .commit();
        }
    }
}
