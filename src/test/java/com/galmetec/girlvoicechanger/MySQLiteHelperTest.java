/*
 * Checks the defaults that a new database is created with, replacing the stored gender, and that
 * saved voices come back in insertion order with their values. A new helper is built for each test
 * and closed after it.
 */
package com.galmetec.girlvoicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored data the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

	private final MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());

	@After
	public void close() {
		// Closes the helper so each test's connection does not outlive it.
		db.close();
	}

	@Test
	public void newDatabaseIsFemaleAndShowsBothCallScreens() {
		assertEquals("female", db.GetGenderType());
		assertEquals("show", db.GetIncomingCallTableStatus());
		assertEquals("show", db.GetOutgoingCallTableStatus());
	}

	@Test
	public void dropThenUpdateKeepsOnlyTheNewGender() {
		// After the drop, UpdateGenerType must recreate the table; a second update then replaces
		// the row rather than adding one.
		db.DropGenderTable();
		db.UpdateGenerType("male");
		assertEquals("male", db.GetGenderType());
		db.UpdateGenerType("female");
		assertEquals("female", db.GetGenderType());
	}

	@Test
	public void savedFilesComeBackInTheOrderSaved() {
		// The apostrophe checks that names are bound as parameters; values are stored and returned
		// as strings.
		db.AddFile("zeta's voice", "18500");
		db.AddFile("alpha", "10");
		ArrayList<String[]> files = db.GetAllFiles();
		assertEquals(2, files.size());
		assertArrayEquals(new String[] { "zeta's voice", "18500" }, files.get(0));
		assertArrayEquals(new String[] { "alpha", "10" }, files.get(1));
	}
}
