package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.World;

import dormerix.b.ScreenManager;
import dormerix.c.Renderer2D;

/**
 * A race on the track that LevelSetup read: up accelerates, down brakes, a lap is every section
 * passed. Each frame moves the kart on, feeds the HUD, renders the scene and draws the HUD.
 */
public final class Race extends dormerix.b.Screen
{
	/** in sections a second */
	private static final float MAX_SPEED = 12;
	/** in sections a second, each second */
	private static final float ACCELERATION = 6, BRAKING = 12, ROLLING = 2;

	public static Race current = null;

	public Track track;
	/** in sections */
	public float lapLength;

	private Player player = new Player();
	/** laps finished */
	public int lap = 0;
	/** in seconds */
	private float raceTime = 0, lapTime = 0, bestLap = 0;
	private boolean accelerating = false, braking = false;
	private long lastFrame = 0;

	public static Player getPlayer() { return current.player; }

	/** Starts a race and shows it. */
	public static void start()
	{
		current = new Race();
		ScreenManager.show(current);
	}

	private Race()
	{
		track = LevelSetup.track;
		track.playerPosition = 0;
		lapLength = track.sections.size();
		RaceState.phase = 0;
		RaceState.step = 0;
		Application.settings.gameMode = 3;
		RaceHud.reset();
	}

	/** Ends the race and shows the main menu. */
	public final void finish()
	{
		Application.settings.gameMode = 0;
		ScreenManager.show(new MainMenu());
	}

	/** A paused race resumes without counting the pause. */
	public final void onShow()
	{
		lastFrame = 0;
		accelerating = braking = false;
	}

	/** Moves the race on by dt seconds and feeds the HUD. */
	public final void update(float dt)
	{
		if (RaceState.phase == 0)
		{
			if (accelerating) player.speed = Math.min(MAX_SPEED, player.speed + ACCELERATION * dt);
			else player.speed = Math.max(0, player.speed - (braking ? BRAKING : ROLLING) * dt);
			raceTime += dt;
			lapTime += dt;
			track.playerPosition += player.speed * dt;
			if (track.playerPosition >= lapLength)
			{
				// The lap's time is green when it is the best so far, red otherwise.
				boolean best = bestLap == 0 || lapTime <= bestLap;
				RaceHud.setLabel(RaceHud.formatTime((long)(lapTime * 1000)), best ? 2 : 1);
				if (best) bestLap = lapTime;
				lapTime = 0;
				lap++;
				if (lap == RaceSetup.laps)
				{
					// The kart stops on the last section for the closing step.
					RaceState.phase = 1;
					RaceState.step = 4;
					player.speed = 0;
					track.playerPosition = lapLength - 0.01F;
				}
				else track.playerPosition -= lapLength;
			}
			player.sectionIndex = (int)track.playerPosition;
		}
		RaceHud.tick(dt);
		RaceHud.setTime((long)(raceTime * 1000));
		RaceHud.setLap(lap, RaceSetup.laps);
		// the elapsed race time in minutes
		RaceHud.setProgress(track.playerPosition / lapLength, raceTime / 60);
		RaceHud.setSpeed(player.speed / MAX_SPEED);
		// the player races alone
		RaceHud.setRank(1);
	}

	public final void paint()
	{
		long now = System.currentTimeMillis();
		if (lastFrame != 0) update(Math.min(now - lastFrame, 100) / 1000F);
		lastFrame = now;

		Graphics3D g3d = Graphics3D.getInstance();
		g3d.bindTarget(Renderer2D.graphics);
		try
		{
			g3d.render((World)RaceAssets.sceneRoot);
			for (int i = 0; i < track.sections.size(); i++)
			{
				((TrackObject)track.sections.elementAt(i)).render(g3d);
			}
		}
		finally
		{
			g3d.releaseTarget();
		}
		RaceHud.drawHud();
		Renderer2D.drawSprite(RaceAssets.sbPauseImage, Application.screenWidth, Application.screenHeight,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	/** Up and down are the pedals; the pause soft key opens the race menu when released, as menus act. */
	public final void keyPressed(int keyCode, int action)
	{
		setPedal(action, true);
	}

	public final void keyReleased(int keyCode, int action)
	{
		if (keyCode == ScreenManager.SOFT_RIGHT) ScreenManager.show(new RaceMenu());
		else setPedal(action, false);
	}

	private void setPedal(int action, boolean down)
	{
		if (action == Canvas.UP) accelerating = down;
		if (action == Canvas.DOWN) braking = down;
	}

	/** A touch on the pause button opens the race menu. */
	public final void pointerPressed(int x, int y)
	{
		if (x >= Application.screenWidth - RaceAssets.sbPauseImage.getWidth()
				&& y >= Application.screenHeight - RaceAssets.sbPauseImage.getHeight())
		{
			ScreenManager.show(new RaceMenu());
		}
	}
}
