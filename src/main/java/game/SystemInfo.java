/*
 * Holds fixed settings, namely screen size, pool limits, clip margins, option and mode bit masks
 * and frame timing, alongside static game state that init resets to zero. readArgs turns
 * command-line flags into bits in options through a lookup table. init also clears options, so it
 * has to run before readArgs or the parsed flags are lost. Random and angle are small math
 * helpers.
 */
package game;

public class SystemInfo
{
	/* System Information */
	public static final String TITLE			= "Sample2 for Java/Swing";
	public static final int WIDTH				= 320;
	public static final int HEIGHT				= 240;
	public static final int DEPTH				= 32;
	public static final int DELAY				= 40;
	public static final int SCREEN_BUFFERS		= 2;
	public static final int CHANNEL_MAX			= 16;
	public static final int CHUNK_MAX			= 16;
	public static final int SHIP_MAX			= 3;
	public static final int ENEMY_MAX			= 50;
	public static final int SHIP_SHOT_MAX		= 10;
	public static final int ENEMY_SHOT_MAX		= 200;
	public static final int EFFECT_MAX			= 200;
	public static final int LEVEL_MAX			= 15;

	/**
	 * The clip box reaches 32 pixels past each screen edge, giving -32..351 across and -32..271
	 * down.
	 */
	public static final int CLIP_X0			= - 32;
	public static final int CLIP_Y0			= - 32;
	public static final int CLIP_X1			= WIDTH + 31;
	public static final int CLIP_Y1			= HEIGHT + 31;

	/* system options */
	public static final int SYSTEM_OPT_VERBOSE	 = 0x10000000;
	public static final int SYSTEM_OPT_FULLSCREEN	 = 0x20000000;
	/**
	 * This bit records that a level flag was given, so --easy (0x10) differs from no level option
	 * (0).
	 */
	public static final int SYSTEM_OPT_LEVEL		 = 0x00000010;
	/**
	 * Masks the difficulty value held in the low four bits.
	 */
	public static final int SYSTEM_OPT_LEVEL_TYPE = 0x0000000f;
	public static final int SYSTEM_OPT_EASY		 = 0x00000000;
	public static final int SYSTEM_OPT_NORMAL		 = 0x00000002;
	public static final int SYSTEM_OPT_HARD		 = 0x00000005;
	public static final int SYSTEM_OPT_SUPER		 = 0x00000008;
	public static final int SYSTEM_OPT_HYPER		 = 0x0000000b;

	/* system mode */
	public static final int SYSTEM_MODE_MASK		 = 0x00000003;
	public static final int SYSTEM_MODE_READY		 = 0x00000001;
	public static final int SYSTEM_MODE_OVER		 = 0x00000002;
	public static final int SYSTEM_MODE_PAUSE		 = 0x00000003;

	public static final int SYSTEM_STAT_BOSS1		 = 0x00010000;
	public static final int SYSTEM_STAT_BOSS2		 = 0x00020000;
	/**
	 * Both boss bits together, for testing either one.
	 */
	public static final int SYSTEM_STAT_BOSS		 = 0x00030000;

	public static final int DEF_EXPECT_FPS		= 60;
	public static final long DEF_FPS_INTERVAL		= 1000000000L;
	/**
	 * Integer division gives 16666666 nanoseconds per frame at 60 fps.
	 */
	public static final long DEF_FPS_PERIOD		= (DEF_FPS_INTERVAL/DEF_EXPECT_FPS);

	/*
	 * Game Status
	 */
	public static int		options;
	public static long		score;
	public static int		status;
	public static long		frame;
	public static int		level;
	public static int		targets;
	public static int		encounter;
	public static int		map_index;


	/*
	 * init
	 */
	public static void init() {
		options = 0;
		score = 0L;
		status = 0;
		frame = 0L;
		level = 0;
		targets = 0;
		encounter = 0;
		map_index = 0;
	}

	/*
	 * option's information
	 */
	public static class OptionInfo {
		public String command;
		public int    value;

		public OptionInfo(String command,int value) {
			this.command = command;
			this.value = value;
		}
	}

	/* table */
	public static OptionInfo[] optionInfos = {
		new OptionInfo("-v",        SYSTEM_OPT_VERBOSE),
		new OptionInfo("-f",        SYSTEM_OPT_FULLSCREEN),
		new OptionInfo("--easy",    SYSTEM_OPT_LEVEL | SYSTEM_OPT_EASY),
		new OptionInfo("--normal",  SYSTEM_OPT_LEVEL | SYSTEM_OPT_NORMAL),
		new OptionInfo("--hard",    SYSTEM_OPT_LEVEL | SYSTEM_OPT_HARD),
		new OptionInfo("--super",   SYSTEM_OPT_LEVEL | SYSTEM_OPT_SUPER),
		new OptionInfo("--hyper",   SYSTEM_OPT_LEVEL | SYSTEM_OPT_HYPER),
	};

	/*
	 * read arguments
	 */
	public static void readArgs(String[] argv)
	{
		// Flags are ORed into options, so repeated level flags combine; for example --normal then
		// --hard leaves 0x17, with level type 7.
		for(int index = 0; index < argv.length; index++)
		{
			String   command = argv[index];

			/* help message */
			if( "--help".compareTo(command) == 0 )
			{
				System.out.print("Options: -v        Verbose mode\n"
				        +"         -f        Full screen mode\n"
				        +"         --easy    Level easy\n"
				        +"         --normal  Level normal (default)\n"
				        +"         --hard    Level hard\n"
				        +"         --super   Level super\n"
				        +"         --hyper   Level hyper\n");
				// --help prints the usage text and ends the program before any table lookup.
				System.exit(0);
			}

			/* parse options */
			int key =  optionInfos.length-1;
			// Scans the table from the last entry to the first; the loop leaves key at -1 when no
			// command matches.
			for(; key >= 0; key--)
			{
				OptionInfo optionInfo = optionInfos[key];
				if(optionInfo.command.compareTo(command) == 0 )
				{
					options |= optionInfo.value;
					break;
				}
			}

			/* illegal command? */
			if( key < 0 )
			{
				System.err.println("Illegal option: "+command);
				// An unknown flag ends the program with exit status 0 after the message on stderr.
				System.exit(0);
			}
		}
	}

	/*
	 * random number in low to high
	 */
	public static double Random(double lo,double hi)
	{
		// Math.random lies in [0,1), so the result lies in [lo, hi).
		return Math.random() * (hi - lo) + lo;
	}

	/*
	 * calc angle from x and y
	 */
	public static double angle(double x,double y)
	{
		double l = Math.sqrt(x * x + y * y);

		// Gives degrees, with 0 along +y. A zero vector gives 0. For y >= 0 the range is -90..90,
		// so (1,1) gives 45 and (-1,0) gives -90.
		double a = (l == 0.0D ) ? 0.0D
				:Math.asin(x / l) / Math.PI * 180.0D;

		// Negative y subtracts from 180, so (1,-1) gives 135 and (-1,-1) gives 225.
		if( y < 0.0D )
			a = 180.0D - a;

		return( a );
	}
}
