/*
 * Callback with one method that receives an id string and a name string.
 */
package com.norlevio.android.Interface;

public interface IClickCallback {
	public void onClick(String id,String name);
}
