/*
 * Starts the game. It resets SystemInfo, reads the command line into it and settles the level,
 * then opens a fixed-size window around a buffered canvas. It loads one sprite sheet into Surface
 * slot 0 and redraws its frames at the screen's centre until the window is hidden. SystemInfo.init
 * runs before readArgs, and Surface.init before load and setFrame.
 */
package game;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferStrategy;
import javax.swing.JFrame;

/*
 * Main
 */
public class Main
{
	/* sprite sheet: a blank placeholder of FRAMES frames, FRAME_SIZE square, side by side */
	public static final String SPRITE			= "sprite.png";
	public static final int FRAME_SIZE			= 32;
	public static final int FRAMES				= 4;

	/*
	 * main
	 */
	public static void main(String[] argv) {
		SystemInfo.init();
		SystemInfo.readArgs(argv);

		// no level chosen: normal, as --help says
		if( (SystemInfo.options & SystemInfo.SYSTEM_OPT_LEVEL) == 0 )
			SystemInfo.options |= SystemInfo.SYSTEM_OPT_LEVEL | SystemInfo.SYSTEM_OPT_NORMAL;
		// Keeps only the level bits, so with no choice made this is the normal level, which -v
		// prints as "level 2".
		SystemInfo.level = SystemInfo.options & SystemInfo.SYSTEM_OPT_LEVEL_TYPE;
		boolean verbose = (SystemInfo.options & SystemInfo.SYSTEM_OPT_VERBOSE) != 0;
		if( verbose )
			System.out.print("level "+SystemInfo.level+"\n");

		// window
		JFrame window = new JFrame(SystemInfo.TITLE);
		Canvas canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(SystemInfo.WIDTH, SystemInfo.HEIGHT));
		window.add(canvas);
		window.setResizable(false);
		window.pack();
		if( (SystemInfo.options & SystemInfo.SYSTEM_OPT_FULLSCREEN) != 0 )
			GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(window);
		window.setVisible(true);
		// pack has already made the canvas displayable, which createBufferStrategy requires.
		canvas.createBufferStrategy(SystemInfo.SCREEN_BUFFERS);
		BufferStrategy strategy = canvas.getBufferStrategy();

		Surface.init(canvas);
		Surface.load(SPRITE, 0);
		Surface.setFrame(0, FRAME_SIZE, FRAME_SIZE);

		// main loop, until the window is closed (JFrame hides it)
		long fpsTime = System.nanoTime();
		int fps = 0;
		while( window.isVisible() ) {
			Graphics g = strategy.getDrawGraphics();
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			// Cycles through the sheet's frames: frame 5 draws 5 % 4 = 1, offset so a 32-pixel
			// frame sits centred.
			Surface.draw(Surface.FUNCID_SURFACE_DRAW, g, 0, (int)(SystemInfo.frame % FRAMES),
			             (SystemInfo.WIDTH - FRAME_SIZE) / 2, (SystemInfo.HEIGHT - FRAME_SIZE) / 2);
			g.dispose();
			strategy.show();
			SystemInfo.frame++;
			fps++;

			long now = System.nanoTime();
			// The interval is compared with nanoTime differences, so it is in nanoseconds; fps
			// holds the frames shown since the last report.
			if( now - fpsTime >= SystemInfo.DEF_FPS_INTERVAL ) {
				if( verbose )
					System.out.print("fps "+fps+"\n");
				fps = 0;
				fpsTime = now;
			}
			try {
				Thread.sleep(SystemInfo.DELAY);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		Surface.free();
		// Ends the process while AWT threads are still running.
		System.exit(0);
	}
}
