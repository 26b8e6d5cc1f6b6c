package cross;

import engine.GameManager;
import engine.Orientation;

import game.Cell;
import game.Debug;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;

/**
 * Desktop host: owns the AWT frame and GL canvas, runs the frame loop, and turns mouse and key
 * input into GameManager calls.
 */
public class JavaApp extends MouseAdapter implements GLEventListener
{
	//
	// config
	//

	public boolean useAccurateLoop = true;

	//
	// internal
	//
	private static final double GAME_SPEED_HZ = 60;

	/**
	 * The single shared instance; main calls init on it, so all window, loop and input state lives
	 * here.
	 */
	public static final JavaApp instance = new JavaApp();
	public static Frame frame;

	public int screenWidth, screenHeight;
	private int xOffset, yOffset; // for real devices

	public GLCanvas canvas;

    private boolean initialized = false;

    private boolean touching = false;

    private boolean active = false;

    private SoundGen mSoundGen = new SoundGen();

    private boolean texturesInitialized = false;
    private boolean loadAllTextures = false;
    private String windowTitle = null;

    public JavaApp()
    {
    	// Both Debug fields are optional; if a field is missing or unreadable the exception is
    	// swallowed and the default stays (false here, null for the title).
    	try
    	{
    		// optional debug flag, read reflectively
    		Field f = Debug.class.getField("loadAllTextures");
    		if(f != null)
    		{
    			loadAllTextures = f.getBoolean(null);
    		}
    	} catch(Exception e) {}

    	try
    	{
    		// optional debug window title, read reflectively
    		Field f = Debug.class.getField("windowTitle");
    		if(f != null)
    		{
    			windowTitle = (String)f.get(null);
    		}
    	} catch(Exception e) {}
    }


    //--------------------------------------------------------------------------
    //### INIT

    private void init()
    {
        CellLoader.load("resources/cellLoader.dat");

        // A null title from Debug falls back to the fixed title.
        if(windowTitle == null)
        {
        	frame = new Frame("P1XL");
        }
        else
        {
        	frame = new Frame(windowTitle);
        }
        frame.setSize(GFX.screenWidth(), GFX.screenHeight());

        // Centering uses only the first screen device's mode size, e.g. a 1920x1080 mode and a
        // 640x960 frame give location (640, 60).
        GraphicsDevice[] allDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        DisplayMode mode = allDevices[0].getDisplayMode();
        Dimension dim = new Dimension(mode.getWidth(), mode.getHeight());

        frame.setLocation(dim.width/2 - frame.getWidth()/2, dim.height/2 - frame.getHeight()/2);
        frame.setVisible(true);

        // Closing clears active so the loop stops, lets GameManager shut down, then exits the JVM.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e)
            {
                active = false;
                frame.setVisible(false);
                GameManager.willShutdown();
                System.exit(0);
            }
        });

        // A failure to load these libraries is only printed; the canvas below is created whether
        // or not loading succeeded.
        try
        {
            NativeExtractor.loadCrossPlatformLibrary("jogl");
            NativeExtractor.loadCrossPlatformLibrary("jogl_awt");
            NativeExtractor.loadCrossPlatformLibrary("gluegen-rt");
            canvas = new GLCanvas();
        }
        catch(Exception e)
        {
            // if we fail to load the extra libraries, try the platform default
            System.out.println(e.getMessage());
        }

        canvas = new GLCanvas();
        canvas.addGLEventListener(this);
        frame.add(canvas);
        frame.pack();
        // Key events go to the focused component, so the key listener below only hears keys once
        // the canvas has focus.
        canvas.requestFocus();

        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);
        canvas.addKeyListener(new KeyListener() {

        	/**
        	 * our quick and dirty pause toggle handler
        	 */
        	private boolean mIsPaused = false;

        	@Override
        	public void keyTyped(KeyEvent aE)
        	{
        	}

        	/**
        	 * support key up events
        	 */
			@Override
			public void keyReleased(KeyEvent aE)
			{
				IO.getKeyboard().keyReleased(aE.getKeyCode());
			}

			/**
			 * a default swap screen orientation command
			 */
			@Override
			public void keyPressed(KeyEvent aE)
			{
				// Backquote swaps orientation between PORTRAIT and LANDSCAPE_LEFT. sOrientation is
				// set before orientationChanged runs, and GameManager is told the old value, then
				// the new one.
				if(aE.getKeyCode() == KeyEvent.VK_BACK_QUOTE)
				{
					if(GFX.getOrientation() == Orientation.PORTRAIT)
					{
						GFX.sOrientation = Orientation.LANDSCAPE_LEFT;
						JavaApp.this.orientationChanged();
						GameManager.orientationChanged(Orientation.PORTRAIT, Orientation.LANDSCAPE_LEFT);
					}
					else
					{
						GFX.sOrientation = Orientation.PORTRAIT;
						JavaApp.this.orientationChanged();
						GameManager.orientationChanged(Orientation.LANDSCAPE_LEFT, Orientation.PORTRAIT);
					}
				}
				// basic pause handling
				if(aE.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					// mIsPaused only changes here, so it tracks Escape presses, not pauses started
					// elsewhere.
					if(mIsPaused)
					{
						mIsPaused = false;
						GameManager.resume();
					}
					else
					{
						mIsPaused = true;
						GameManager.pause();
					}
				}

				// Every press, including the backquote and Escape keys handled above, is also
				// forwarded to the keyboard.
				IO.getKeyboard().keyPressed(aE.getKeyCode());
			}
		});

        // Must run after the canvas is added to the frame, since it resizes the canvas and packs
        // the frame.
        orientationChanged(); // also reshapes the canvas

        GameManager.startup();

        // my simple sound generator
        mSoundGen.addGenerator(Tia.instance);
        mSoundGen.addGenerator(NSF.instance);
        mSoundGen.addGenerator(NSF.sfxInstance);
        mSoundGen.addGenerator(JavaSynth.instance);
        mSoundGen.start();

        // Set only now, so tick and draw stay no-ops for any display callback that arrives before
        // startup has finished.
        initialized = true;

        // Blocks until active turns false.
        loop();

        mSoundGen.stop();
    }


    //--------------------------------------------------------------------------
    //### MAIN LOOP (as simple as it can be)

    private void loop()
    {
        // Each pass renders one frame, then sleeps the rest of a 16,666,666 ns budget (1e9 / 60).
        // A 5 ms frame sleeps about 11.67 ms; a frame over budget sleeps nothing and nothing is
        // caught up.
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        active = true;

        // nanoseconds per frame at 60 fps
        int speed = (16666666);

        while (active)
        {
        	double time = System.nanoTime();

        	// render
        	canvas.display();

            // sleep away the rest of the frame
            time = speed - (System.nanoTime() - time);

            if (time > 0)
            {
                try
                {
                    // The wait is split into milliseconds and leftover nanoseconds, e.g.
                    // 11,666,666 ns gives 11 ms plus 666,666 ns.
                    Thread.sleep((int)(time / 1000000), (int)time % 1000000);
                }
                catch(InterruptedException e) {}
            }
        }
    }


    //--------------------------------------------------------------------------
    //### OTHER HELPERS

    protected Dimension getSize()
    {
        // Window size is the logical screen size times sDisplayScale, truncated; e.g. 320x480 at
        // scale 2 gives 640x960.
        return new Dimension((int)(GFX.screenWidth() * GFX.sDisplayScale), (int)(GFX.screenHeight() * GFX.sDisplayScale));
    }


    //--------------------------------------------------------------------------
    //### instance things

    protected void tick()
    {
    	if(initialized)
    	{
            GameManager.tick(0);
    	}
    }

    protected void draw()
    {
    	if(initialized)
    	{
            GameManager.draw();
    	}
    }



    //--------------------------------------------------------------------------
    //### <GLEventListener>


    /**
     * Called by the drawable immediately after the OpenGL context is
     * initialized for the first time.
     * @param drawable The GLAutoDrawable object.
     */
    public void init(GLAutoDrawable drawable)
    {
        GL gl = drawable.getGL();
        // Stored so drawing code outside this class uses the current context.
        GFX.gl = gl;

        //-- set up view

        // fixed 320x480 view
        gl.glViewport(0, 0, 320, 480);

        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // Bottom and top are swapped so y grows downward from the top-left, matching mouse
        // coordinates.
        gl.glOrtho(0.0f, 320f, 480f, 0f, -1.0f, 1.0f);

        // texture coordinates are given in units of 1/16384
        gl.glMatrixMode(GL.GL_TEXTURE);
        gl.glLoadIdentity();
        // A texture coordinate of 16384 maps to 1.0, so 8192 is half way across the texture.
        gl.glScalef((1f/16384f), (1f/16384f), (1f/16384f));

        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();

        gl.glEnable(GL.GL_TEXTURE_2D);
        gl.glBlendFunc(GL.GL_ONE, GL.GL_SRC_COLOR);

        gl.glDisable(GL.GL_LIGHTING);
        gl.glDisable(GL.GL_DEPTH_TEST);
    }

    /**
     * Called by the drawable to initiate OpenGL rendering by the client.
     * @param drawable The GLAutoDrawable object.
     */
    public void display(GLAutoDrawable drawable)
    {
    	// With the debug flag, every atlas texture is preloaded once, on the first display call,
    	// when a GL context is current.
    	if(loadAllTextures)
    	{
    		if(!texturesInitialized)
    		{
    			texturesInitialized = true;

    			int len = Cell._atlasIds.length;
    			for(int i=0;i<len;i++)
    			{
    				GFX.preloadTexture(i);
    			}
    		}

    	}

        GL gl = drawable.getGL();
        // Scale and offset wrap tick and draw and are popped afterwards, so game code draws in
        // logical units and the transform never compounds from frame to frame.
        gl.glPushMatrix();

        gl.glScaled(GFX.sDisplayScale, GFX.sDisplayScale, 1);
        gl.glTranslatef(xOffset, yOffset, 0);

        this.tick(); // update, calculations, etc
        this.draw(); // draw

        gl.glPopMatrix();
    }

    /**
     * Called by the drawable during the first repaint after the component
     * has been resized.
     *
     * @param drawable The GLAutoDrawable object.
     * @param x The X Coordinate of the viewport rectangle.
     * @param y The Y coordinate of the viewport rectangle.
     * @param width The new width of the window.
     * @param height The new height of the window.
     */
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height)
    {
        GL gl = drawable.getGL();
        GFX.gl = gl;

        // The projection is rebuilt in real pixels; display then scales logical units up to them.
        // The texture matrix set in init is not touched here.
        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrtho(0.0f, width, height, 0f, -1.0f, 1.0f);

        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();

        gl.glEnable(GL.GL_TEXTURE_2D);
        gl.glBlendFunc(GL.GL_ONE, GL.GL_SRC_COLOR);

        gl.glDisable(GL.GL_LIGHTING);
    }

    /**
     * Called by the drawable when the display mode or the display device associated with the GLAutoDrawable has changed.
     * @param drawable The GLAutoDrawable object.
     * @param modeChanged Indicates if the video mode has changed.
     * @param deviceChanged Indicates if the video device has changed.
     */
    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged)
    {
    }

	//--------------------------------------------------------------------------
	//### LOGGING

	public static void dLog(String format, Object... args)
	{
		// Follows String.format rules; a format that doesn't match its arguments throws.
		System.out.println(String.format(format, args));
	}

    //--------------------------------------------------------------------------
    //### MAIN

	public static void main(String[] args)
	{
		JavaApp.instance.init();
	}


    //--------------------------------------------------------------------------
    //### OTHER HELPERS

	public void orientationChanged()
	{
        // Resizes the canvas to the scaled size, packs the frame around it, then recenters it on
        // the first screen.
        Dimension size = this.getSize();

        canvas.reshape(0, 0, size.width, size.height);
        canvas.setSize(size);

        frame.pack();

        //-- center the window on screen

        GraphicsDevice[] allDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        DisplayMode mode = allDevices[0].getDisplayMode();
        Dimension dim = new Dimension(mode.getWidth(), mode.getHeight());

        int x = dim.width/2 - frame.getWidth()/2;
        int y = dim.height/2 - frame.getHeight()/2;

        frame.setLocation(x, y);
	}


    //--------------------------------------------------------------------------
    //### TOUCH HANDLERS

    public void mouseEntered(MouseEvent e) { }

    /**
     * leaving the canvas ends the touch
     */
    public void mouseExited(MouseEvent e)
    {
        // Touch id is always 1; leaving the canvas ends the touch so a drag never continues
        // outside it.
        if(touching)
        {
            touching = false;
        	GameManager.touchEnded(1);
        }
    }

    /**
     * mouse down
     */
    public void mousePressed(MouseEvent e)
    {
        touching = true;

        // Pixel positions are divided by sDisplayScale to get logical ones, e.g. x=300 at scale 2
        // gives 150.
        GameManager.touchBegan(1, (int)(e.getX() / GFX.sDisplayScale), (int)(e.getY() / GFX.sDisplayScale), 0);
    }

    /**
     * mouse up
     */
    public void mouseReleased(MouseEvent e)
    {
        // Ends only a touch that is still active; a release after mouseExited already ended it is
        // ignored.
        if(touching)
        {
            touching = false;
            GameManager.touchEnded(1);
        }
    }

    public void mouseDragged(MouseEvent e)
    {
        // Drags are only sent while a touch is active.
        if(touching)
        {
            GameManager.touchMoved(1, (int)(e.getX() / GFX.sDisplayScale), (int)(e.getY() / GFX.sDisplayScale), 0);
        }
    }
}
