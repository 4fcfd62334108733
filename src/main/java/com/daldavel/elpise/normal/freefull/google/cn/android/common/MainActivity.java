/*
 * Registers the launcher with the WrapperUserDefined singleton right after the platform's
 * onCreate, which leaves it in the wrapper's static activity field for the wrapper's later calls.
 */
package com.daldavel.elpise.normal.freefull.google.cn.android.common;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.wrapper.WrapperUserDefined;

/**
 * The app's launcher; it hands itself on to the wrapper that the game's native engine calls.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WrapperUserDefined.getInstance().setActivity(this);
	}
}
