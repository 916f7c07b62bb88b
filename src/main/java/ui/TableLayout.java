package ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel that places components in tables stacked from the top: each addTable starts a table of
 * fixed column widths and row heights below the last.
 */
public class TableLayout extends JPanel {
	private int gWidth, gX, gY;
	private int[] gColX, gRowY;

	/**
	 * Fills the dialog and sizes it to width and height.
	 */
	public TableLayout(DataDialog owner, int width, int height, int x, int y) {
		this(width, height, x, y);
		owner.setContentPane(this);
		owner.pack();
		owner.setLocationRelativeTo(owner.getOwner());
	}

	/**
	 * x and y are the margins of the tables.
	 */
	public TableLayout(int width, int height, int x, int y) {
		super(null);
		setPreferredSize(new Dimension(width, height));
		gWidth = width;
		gX = x;
		gY = y;
	}

	/**
	 * A width of 0 takes what the other columns leave.
	 */
	public void addTable(int[] widths, int[] heights) {
		int left = gWidth - 2 * gX;
		for (int i = 0; i < widths.length; i++)
			left -= widths[i];
		gColX = new int[widths.length];
		int x = gX;
		for (int i = 0; i < widths.length; i++) {
			gColX[i] = x;
			x += widths[i] == 0 ? left : widths[i];
		}
		gRowY = new int[heights.length];
		for (int i = 0; i < heights.length; i++) {
			gRowY[i] = gY;
			gY += heights[i];
		}
	}

	public void addYSpace(int space) {
		gY += space;
	}

	public void addCell(Component c, int col, int row, int x, int y) {
		addCell(c, col, row, x, y, -1, -1);
	}

	/**
	 * x and y offset the component in its cell (-1 none); w and h size it (-1 its own size: the one
	 * set on it, else the one it prefers).
	 */
	public void addCell(Component c, int col, int row, int x, int y, int w, int h) {
		Dimension size = c.getWidth() > 0 ? c.getSize() : c.getPreferredSize();
		c.setBounds(gColX[col] + Math.max(x, 0), gRowY[row] + Math.max(y, 0), w == -1 ? size.width : w,
				h == -1 ? size.height : h);
		add(c);
	}
}
