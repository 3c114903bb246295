/*
 * Checks that Surface cuts the right region from a generated sheet for each draw function, and
 * that slots can be loaded, trashed and freed. The sheet is written once before the tests, and
 * every check draws onto a fresh black image.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/*
 * SurfaceTest: a 128x128 sheet whose every 8x8 cell has its own colour
 */
public class SurfaceTest
{
	/* colour of the sheet at (x,y) */
	static int cell(int x, int y) {
		// Red is the cell column times 16 and green the cell row times 16, so (35,20), in cell
		// (4,2), gives 0x402080.
		return ((x / 8 * 16) << 16) | ((y / 8 * 16) << 8) | 0x80;
	}

	@BeforeAll
	public static void sheet() throws Exception {
		BufferedImage sheet = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		for(int y = 0; y < 128; y++)
			for(int x = 0; x < 128; x++)
				sheet.setRGB(x, y, cell(x, y));
		// Written at the root of the test classes, where the tests load it by bare name.
		ImageIO.write(sheet, "png", new File(SurfaceTest.class.getResource("/").toURI().resolve("sheet.png")));
	}

	/* drawn at (1,1), the w x h region from (sx,sy) lands there and nothing around it */
	static void drawn(int fcID, int frameID, int sx, int sy, int w, int h) {
		BufferedImage screen = new BufferedImage(130, 130, BufferedImage.TYPE_INT_RGB);
		Surface.draw(fcID, screen.getGraphics(), 0, frameID, 1, 1);
		assertEquals(cell(sx, sy), screen.getRGB(1, 1) & 0xffffff);
		assertEquals(cell(sx + w - 1, sy + h - 1), screen.getRGB(w, h) & 0xffffff);
		// The pixels just before and just after the region, on the diagonal, must keep the blank
		// screen's black.
		assertEquals(0, screen.getRGB(0, 0) & 0xffffff);
		assertEquals(0, screen.getRGB(w + 1, h + 1) & 0xffffff);
	}

	@Test
	public void drawsFramesOfASheet() {
		Surface.init(new Canvas());
		Surface.load("sheet.png", 0);
		Surface.setFrame(0, 32, 16);

		drawn(Surface.FUNCID_SURFACE_DRAW, 5, 32, 16, 32, 16);
		// Fixed 8x8 frames run 16 to a row of the 128-wide sheet, so frame 18 is row 1, column 2,
		// at (16,8).
		drawn(Surface.FUNCID_SURFACE_DRAW_8, 18, 16, 8, 8, 8);
		drawn(Surface.FUNCID_SURFACE_DRAW_16, 9, 16, 16, 16, 16);
		drawn(Surface.FUNCID_SURFACE_DRAW_32, 6, 64, 32, 32, 32);
		drawn(Surface.FUNCID_SURFACE_DRAW_64, 3, 64, 64, 64, 64);
		drawn(99, 5, 0, 0, 32, 16);
	}

	@Test
	public void missingTrashAndFree() {
		Surface.init(new Canvas());
		Surface.load("missing.png", 1);
		assertFalse(Surface.isExists(1));

		Surface.load("sheet.png", 2);
		Surface.load("sheet.png", 3);
		assertTrue(Surface.isExists(2));
		Surface.trash(2);
		assertNull(Surface.getInfo(2));
		assertTrue(Surface.isExists(3));
		Surface.free();
		assertFalse(Surface.isExists(3));
	}
}
