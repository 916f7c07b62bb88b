package database;

import java.util.ArrayList;

/**
 * Joins the conditions whose values are given into a where clause: a condition is left out when
 * its value is null, "" or -1.
 */
public class SQLWhereClause {
	private String gConds = "";
	private ArrayList gValues = new ArrayList();

	public SQLWhereClause(String op, String[] conds, Object[] values) {
		for (int i = 0; i < conds.length; i++) {
			if (values[i] == null || values[i].equals("") || values[i].equals(Integer.valueOf(-1)))
				continue;
			gConds += " " + op + " " + conds[i];
			gValues.add(values[i]);
		}
	}

	/**
	 * The kept conditions, each led by the op.
	 */
	public String getConds() {
		return gConds;
	}

	public Object[] getPrepValues() {
		return gValues.toArray();
	}
}
