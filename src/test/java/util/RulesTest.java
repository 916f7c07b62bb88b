/*
 * Calls the rule helpers directly. Validation gathers every failing field and shows a single
 * "Please check:" message, which Gui records. The id format checks accept only known bracket
 * variables. SQLWhereClause keeps only the conditions that have usable values.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import database.SQLWhereClause;

import ui.Gui;

public class RulesTest {
	@After
	public void close() {
		Gui.closeAll();
	}

	@Test
	public void validationNamesEachFieldThatFailsItsRules() {
		Validation v = new Validation();
		// A blank value passes every rule except R, so this field is missing from the expected
		// message, while the single space below fails R.
		v.add("", "blank", "I,D,T,EMAIL");
		v.add(" ", "required", "R");
		v.add("1x", "integer", "I");
		v.add(" 1", "spaced integer", "I");
		v.add("0", "above zero", "R,I,GTZ");
		v.add("31/02/2026", "date", "D");
		v.add("01/02/2026x", "date with more", "D");
		v.add("25:00", "time", "T");
		v.add("a@b", "email", "EMAIL");
		v.add("7", "good integer", "R,I,GTZ");
		// 29/02/2028 is a real leap day, so it passes, while 31/02/2026 above fails.
		v.add("29/02/2028", "good date", "R,D");
		v.add("23:59", "good time", "T");
		v.add("a@b.org", "good email", "EMAIL");
		v.add(false, "check", "RT");
		assertFalse(v.isValid());
		// The message lists the failing names in the order they were added and leaves out every
		// field that passed.
		assertEquals("Please check:\nrequired\ninteger\nspaced integer\nabove zero\ndate\ndate with more\ntime\nemail\ncheck",
				Gui.lastMessage());
	}

	@Test
	public void idFormatsAllowOnlyTheirVariables() {
		assertTrue(Tools.validateIdFormat("M[yyyy][yy][MM]-[#4]"));
		assertFalse(Tools.validateIdFormat("M[dd][#3]"));
		assertFalse(Tools.validateIdFormat("M[#3"));
		assertTrue(Tools.validateMemberIdFormat("MB[yy][MM][#4]"));
		// The member format accepts [yy] but not [yyyy], even though the general format allows
		// [yyyy].
		assertFalse(Tools.validateMemberIdFormat("MB[yyyy][MM][#4]"));
		assertFalse(Tools.validateMemberIdFormat("M-[#4]"));
	}

	@Test
	public void whereClauseKeepsConditionsWithValues() {
		// The null, "" and -1 values drop their conditions, but 0 is kept; each kept condition
		// gets " and " in front, and its value stays in the same order.
		SQLWhereClause clause = new SQLWhereClause("and", new String[] { "a=?", "b=?", "c=?", "d=?", "e=?" },
				new Object[] { null, "", -1, 0, "x" });
		assertEquals(" and d=? and e=?", clause.getConds());
		assertArrayEquals(new Object[] { 0, "x" }, clause.getPrepValues());
	}
}
