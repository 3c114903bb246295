/*
 * Keeps a fixed table of loaded images, one per integer slot, each with a frame size that splits
 * the image into a grid of equal cells. init must run first: it stores the component that load
 * hands to MediaTracker, and it empties every slot. load fills a slot and blocks until the image
 * arrives, and setFrame can then shrink the frame size. draw picks one of the blit routines by
 * function id and copies either the top-left frame or a grid cell numbered row by row to a screen
 * position.
 */
package game;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/*
 * Surface
 */
public class Surface
{
	/* surface max size */
	public static final int SURFACES_MAX			= 256;

	/* surface functions's id */
	public static final byte FUNCID_SURFACE_DRAW		= 1;
	/**
	 * Ids 2 to 5 pick blitters with a fixed square cell of 8, 16, 32 or 64 pixels that ignore the
	 * slot's frame size; id 1 uses the frame size.
	 */
	public static final byte FUNCID_SURFACE_DRAW_8	= 2;
	public static final byte FUNCID_SURFACE_DRAW_16	= 3;
	public static final byte FUNCID_SURFACE_DRAW_32	= 4;
	public static final byte FUNCID_SURFACE_DRAW_64	= 5;

	/* Surface's Information */
	public static class Info {
		/**
		 * Null after trash, or when load failed before this was assigned.
		 */
		public Image surface;
		/**
		 * Defaults to the full image size on load; setFrame overrides it so the image acts as a
		 * sheet of cells.
		 */
		public int frame_width,frame_height;
	}

	/* Surface(s) */
	public static Info[] surfaces = new Info[SURFACES_MAX];

	/*
	 * initialize
	 */
	public static void init(Component comp) {
		System.out.print("surface_init ... ");
		// save draw canvas for next load
		canvas = comp;

		// clear all slots
		for(int i = 0; i < surfaces.length; i++)
			surfaces[i] = null;

		System.out.print("done.\n");
	}

	/*
	 * load
	 */
	public static Info load(String src,int surfaceID) {
		System.out.print("surface_load("+src+") ... ");

		Info si = new Info();
		// The slot is filled before loading, so if loading throws the slot keeps an Info with a
		// null image, and isExists then reports false for it.
		surfaces[surfaceID] = si;

		try {
			MediaTracker mt = new MediaTracker(canvas);
			// The resource is resolved on the class path, not as a file path.
			URL url = Surface.class.getClassLoader().getResource(src);
			Image surface = Toolkit.getDefaultToolkit().getImage(url);
			mt.addImage(surface, 0);
			try {
				// Blocks until the tracker has finished with image 0, so the sizes read below are
				// final.
				mt.waitForID(0);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			si.surface = surface;
			// Until setFrame is called, one frame covers the whole image.
			si.frame_width = surface.getWidth(null);
			si.frame_height = surface.getHeight(null);
			System.out.print("done.\n");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return si;
	}

	/*
	 * trash
	 */
	public static void trash(int surfaceID) {
		Info si = surfaces[surfaceID];
		if(si != null) {
			si.surface = null;
			// Clearing the slot as well lets isExists and a later load treat the id as free.
			surfaces[surfaceID] = null;
		}
	}

	/*
	 * free
	 */
	public static void free() {
		System.out.print("surface_free ... ");
		// trash surfaces
		for(int i = 0; i < surfaces.length; i++) {
			// trash skips empty slots, so this pass is harmless on a partly filled table.
			trash(i);
		}

		System.out.print("done.\n");
	}

	/*
	 * set_frame
	 */
	public static void setFrame(int surfaceID,int frameW,int frameH) {
		// The slot must already be loaded, since it is dereferenced without a check.
		Info si = surfaces[surfaceID];
		si.frame_width = frameW;
		si.frame_height = frameH;
	}

	/*
	 * draw
	 */
	public static void draw(int fcID,Graphics g,int surfaceID,int frameID,int dx,int dy) {
		switch(fcID) {
		case FUNCID_SURFACE_DRAW:       drawFrame(g,surfaceID,frameID,dx,dy); break;
		case FUNCID_SURFACE_DRAW_8:     drawFrame8(g,surfaceID,frameID,dx,dy); break;
		case FUNCID_SURFACE_DRAW_16:    drawFrame16(g,surfaceID,frameID,dx,dy); break;
		case FUNCID_SURFACE_DRAW_32:    drawFrame32(g,surfaceID,frameID,dx,dy); break;
		case FUNCID_SURFACE_DRAW_64:    drawFrame64(g,surfaceID,frameID,dx,dy); break;

		// Unknown ids, 0 included, fall back to drawing the slot's top-left frame unscaled.
		default:                        draw(g,surfaceID,dx,dy);
		}
	}

	public static void draw(Graphics g,int surfaceID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		// The source and destination rectangles are the same size, so the frame is copied at 1:1
		// scale.
		g.drawImage(si.surface,
		            dx,dy,dx+si.frame_width,dy+si.frame_height,
		            0,0,si.frame_width,si.frame_height,null);
	}

	public static void drawFrame(Graphics g,int surfaceID,int frameID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		// Counts the cells per row. For example, a 128-wide sheet of 32x32 frames gives ww 4, so
		// frame 6 comes from sx 64, sy 32.
		int ww = si.surface.getWidth(null) / si.frame_width;
		int sx = (frameID % ww) * si.frame_width;
		int sy = (frameID / ww) * si.frame_height;
		g.drawImage(si.surface,
		            dx,dy,dx+si.frame_width,dy+si.frame_height,
		            sx,sy,sx+si.frame_width,sy+si.frame_height,null);
	}

	public static void drawFrame8(Graphics g,int surfaceID,int frameID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		// Shifts stand in for dividing and multiplying by 8. A 64-wide sheet gives ww 8, so frame
		// 10 maps to sx 16, sy 8.
		int ww = si.surface.getWidth(null) >> 3;
		int sx = (frameID % ww) << 3;
		int sy = (frameID / ww) << 3;
		g.drawImage(si.surface,dx,dy,dx+8,dy+8,sx,sy,sx+8,sy+8,null);
	}

	public static void drawFrame16(Graphics g,int surfaceID,int frameID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		// With 16-pixel cells, a 64-wide sheet gives ww 4, so frame 5 maps to sx 16, sy 16.
		int ww = si.surface.getWidth(null) >> 4;
		int sx = (frameID % ww) << 4;
		int sy = (frameID / ww) << 4;
		g.drawImage(si.surface,dx,dy,dx+16,dy+16,sx,sy,sx+16,sy+16,null);
	}

	public static void drawFrame32(Graphics g,int surfaceID,int frameID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		int ww = si.surface.getWidth(null) >> 5;
		int sx = (frameID % ww) << 5;
		int sy = (frameID / ww) << 5;
		g.drawImage(si.surface,dx,dy,dx+32,dy+32,sx,sy,sx+32,sy+32,null);
	}

	public static void drawFrame64(Graphics g,int surfaceID,int frameID,int dx,int dy) {
		Info si = surfaces[surfaceID];
		int ww = si.surface.getWidth(null) >> 6;
		int sx = (frameID % ww) << 6;
		int sy = (frameID / ww) << 6;
		g.drawImage(si.surface,dx,dy,dx+64,dy+64,sx,sy,sx+64,sy+64,null);
	}

	/*
	 * info
	 */
	public static Info getInfo(int surfaceID) {
		// Returns null for an empty slot and throws for an id outside 0 to 255.
		return surfaces[surfaceID];
	}

	public static boolean isExists(int surfaceID) {

		// The bounds check lets callers probe any id; the other methods index the table directly.
		Info si = (surfaceID >= 0 && surfaceID < surfaces.length) ? surfaces[surfaceID] : null;
		return( si != null && si.surface != null );
	}

    /**
     *  Canvas used by the media tracker when loading images.
     */
    private static Component canvas;

}
