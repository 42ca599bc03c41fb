/*
 * Gives FilterActivity five price options and a title. The first option clears the filter with an
 * empty type. The chosen row is remembered under "price", and 11 is returned as the result code.
 */
package com.norlevio.android.activity;

import com.norlevio.android.entitiy.Filter;

/**
 * 价格: filters the goods by price band. Its result code is 11.
 */
public class PriceActivity extends FilterActivity {

	@Override
	protected String title() {
		return "价格";
	}

	@Override
	protected Filter[] options() {
		return new Filter[] { new Filter("不限", ""), new Filter("100元以下", "500"), new Filter("100-500元", "501"),
				new Filter("500-1000元", "502"), new Filter("1000元以上", "503") };
	}

	@Override
	protected String rememberedAs() {
		return "price";
	}

	@Override
	protected int resultCode() {
		return 11;
	}
}
