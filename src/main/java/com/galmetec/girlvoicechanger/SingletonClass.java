package com.galmetec.girlvoicechanger;

import java.util.ArrayList;

/**
 * Keeps the voices saved while the app runs, so that StorePhoneData can tell which one was saved
 * last.
 */
public class SingletonClass {

	private static final SingletonClass instance = new SingletonClass();

	ArrayList<String> file_names = new ArrayList<String>();
	ArrayList<Integer> file_values = new ArrayList<Integer>();

	public static SingletonClass getInstance() {
		return instance;
	}

	public void StoreData(String name, int value) {
		file_names.add(name);
		file_values.add(value);
	}
}
