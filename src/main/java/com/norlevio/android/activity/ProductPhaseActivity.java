/*
 * Gives FilterActivity five condition options and a title. The first option clears the filter with
 * an empty type. The chosen row is remembered under "productPhase", and 10 is returned as the
 * result code.
 */
package com.norlevio.android.activity;

import com.norlevio.android.entitiy.Filter;

/**
 * 品相: filters the goods by their condition. Its result code is 10.
 */
public class ProductPhaseActivity extends FilterActivity {

	@Override
	protected String title() {
		return "品相";
	}

	@Override
	protected Filter[] options() {
		return new Filter[] { new Filter("不限", ""), new Filter("全品", "401"), new Filter("上品", "402"),
				new Filter("美品", "403"), new Filter("普品", "404") };
	}

	@Override
	protected String rememberedAs() {
		return "productPhase";
	}

	@Override
	protected int resultCode() {
		return 10;
	}
}
