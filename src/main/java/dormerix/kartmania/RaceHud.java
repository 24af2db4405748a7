/*
 * Keeps HUD state in static fields set by the race code and draws it each frame: the current
 * section's track icon, the rank, a three-digit counter from elapsed, a five-part progress bar
 * and, outside modes 1 and 5, a vertical position scale with a blinking label. Most setters only
 * store values; setTime and setLap also prepare their text in the HUD font, but only when the
 * value changed. tick advances the timer that drawHud reads to time the label. loadImages has to
 * run before drawHud, which draws the sprites it loads.
 */
package dormerix.kartmania;

import java.util.Vector;

/**
 * Racing screen decoration.
 */
public final class RaceHud
{

	private static Vector messages = new Vector();
	private static dormerix.c.Sprite positionIcon = null;
	private static dormerix.c.Sprite hudBar = null;
	private static dormerix.c.Sprite hudSpeedBar = null;
	private static String label;

	/** 0 - no label; 1 - red label; other values - green label */
	private static int labelType = 0;

	private static float elapsed = 0;
	private static float fraction = 0;
	private static float speed = 0;
	private static long rank = 0;
	/**
	 * Seconds since the last setLabel, advanced by tick; drawHud shows the label only while this
	 * is at most 5.
	 */
	private static float timer = 0;
	private static float timerAccumulated = 0;

	private static long lastTimeMillis = 0;
	private static int lastLap = 0, lastTotal = 0;

	/**
	 * setTime(0) goes through the cache, so "00:00:00" is prepared unless 0 was already the last
	 * time; lap and label state are left as they are.
	 */
	public static void reset()
	{
		elapsed = 0;
		fraction = 0;
		speed = 0;
		rank = 0;

		setTime(0);
		timer = 0;
	}

	public static void setProgress(float newFraction, float newElapsed)
	{
		elapsed = newElapsed;
		fraction = newFraction;
	}

	public static void setSpeed(float newSpeed)
	{
		speed = newSpeed;
	}

	public static void tick(float timestep)
	{
		timer += timestep;

		if (speed == 1)
		{
			timerAccumulated += timestep;
		}
		else timerAccumulated = 0;
	}

	public static void setTime(long millis)
	{
		// Text is prepared only when the value differs from the last one passed in.
		if (lastTimeMillis == millis) return;
		lastTimeMillis = millis;
		Application.hudFont.prepareText(formatTime(millis));
	}

	public static void setLap(int now, int total)
	{
		if (now == lastLap && total == lastTotal) return;

		// now is zero-based; the shown lap is now + 1 capped at total, so now 2 of 3 shows "3/3",
		// and so does now 3.
		Application.hudFont.prepareText(Math.min(now + 1, total) + "/" + total);

		lastLap = now;
		lastTotal = total;
	}

	public static void setRank(long newRank)
	{
		rank = newRank;
	}

	public static void setLabel(String newLabel, int type)
	{
		label = newLabel;
		labelType = type;
		timer = 0;
	}

	public static void loadImages()
	{
		// Any exception ends loading silently: sprites assigned before the failure keep their new
		// value and the rest keep their old one. The player and hud_3 images are loaded without
		// keeping the result.
		try
		{
			positionIcon = dormerix.c.TextureLoader.load("/position.png");
		    dormerix.c.TextureLoader.load("/player.png");
		    hudBar = dormerix.c.TextureLoader.load("/hud_1.png");
		    hudSpeedBar = dormerix.c.TextureLoader.load("/hud_2.png");
		    dormerix.c.TextureLoader.load("/hud_3.png");
		} catch (Exception ex) {}
	}

	/** Draws just the timer. */
	public static void drawTimer()
	{
		dormerix.a.ImageLoader.drawText(Application.hudFont.prepareText(" 00:00:00 "), 0);
	}
	
	public static void drawHud()
	{
		// The player's section index selects the TrackObject whose iconType picks the hint image.
		TrackObject player = (TrackObject)Race.current.track.sections.elementAt(Race.getPlayer().sectionIndex);
		
		// icon of the current section
		if (player.iconType != -1)
		{
			dormerix.c.Renderer2D.drawSprite(RaceAssets.hudButtonImages[player.iconType], Application.screenWidth / 2, Application.screenHeight / 5, 17);
		}
		
		
		// positioning of HUD components
		boolean posDecoration = true;
		if (RaceSetup.mode == 5
				|| RaceSetup.mode == 1)
		{
			posDecoration = false;
		}
		
		dormerix.c.Renderer2D.setClip(0, 0, Application.screenWidth, Application.screenHeight);

		// clock
		dormerix.c.Renderer2D.drawSprite(RaceAssets.weatherGradientImage, Application.screenWidth, 20, 24);
		dormerix.c.Renderer2D.drawSprite(RaceAssets.alarmClockImage, Application.screenWidth - RaceAssets.weatherGradientImage.getWidth(), 20, 17);

		dormerix.a.ImageLoader.drawText((int)rank, Application.screenWidth - 4,
				20 + RaceAssets.weatherGradientImage.getHeight() / 2 - Application.hudFont.getHeight() / 2 + 1, 24, 0);

		dormerix.c.Renderer2D.drawSprite(hudBar, 0, Application.screenHeight, 36);
			
		// time
		{
			// elapsed is scaled by 200 and zero-padded to three digits, e.g. elapsed 0.3 gives 60
			// and shows "060".
			long time = (long)(200 * elapsed);

			String str = "" + time;
			if (str.length() < 3) str = "0" + str;
			if (str.length() < 3) str = "0" + str;
			dormerix.a.ImageLoader.drawText(Application.hudFont.prepareText(str), 0, Application.screenHeight - hudBar.getHeight(), 36, 0);
		}
		
		// speed bar
		{
			int x = Application.screenWidth / 6;
			int y = Application.screenHeight - hudBar.getHeight();

			if (fraction < 0) fraction = 0;
			if (fraction > 1) fraction = 1;

			// The bar shows progress within the current fifth: fraction 0.46 gives vfrac 2.3, frac
			// about 0.3 and a bar 30% of the sprite wide. frac never drops below 0.1, so a sliver
			// always stays visible.
			float vfrac = fraction * 5;
			float frac = vfrac - (int)vfrac;
		
			if (frac < 0.1f) frac = 0.1f;
			int width = (int)(frac * hudSpeedBar.getWidth());
			
			dormerix.c.Renderer2D.drawRegion(hudSpeedBar, 0, 0, width, hudSpeedBar.getHeight(), 0, x, y, 20);

			// The number next to the bar is the fifth being run, 1 to 5 (6 at exactly fraction 1),
			// or 0 while no time has elapsed.
			int pos = (int)(fraction * 5) + 1;
			if (elapsed == 0) pos = 0;
			x = Application.screenWidth / 6 + hudSpeedBar.getWidth() + 1;
			y = Application.screenHeight - hudBar.getHeight();
			dormerix.a.ImageLoader.drawText(Application.hudFont
					.prepareText("" + pos), x, y, 20, 0);
		}
		
		// positioning
		if (posDecoration && (RaceState.phase == 0 || (RaceState.phase == 1 && RaceState.step == 4)))
		{
			int x = positionIcon.getWidth();
			int y = Application.screenHeight / 5;
			int lineWidth = positionIcon.getWidth() / 2;

			int barHeight = y * 3;

			dormerix.c.Renderer2D.setColor(0);
			dormerix.c.Renderer2D.drawLine(x, y, x + lineWidth, y);
			dormerix.c.Renderer2D.drawLine(x, y - 1, x + lineWidth, y - 1);
			//
			dormerix.c.Renderer2D.drawLine(x, y, x, y + barHeight);
			dormerix.c.Renderer2D.drawLine(x - 1, y - 1, x - 1, y + barHeight + 1);
			//
			dormerix.c.Renderer2D.drawLine(x + lineWidth, y, x + lineWidth, y + barHeight);
			dormerix.c.Renderer2D.drawLine(x + lineWidth + 1, y - 1, x + lineWidth + 1, y + barHeight + 1);
			//
			dormerix.c.Renderer2D.drawLine(x, y + barHeight, x + lineWidth, y + barHeight);
			dormerix.c.Renderer2D.drawLine(x - 1, y + barHeight + 1, x + lineWidth + 1, y + barHeight + 1);

			int positionsQnt = Race.current.track.sections.size();

			int scaleQuantity = 30; // number of sections per scale mark

			// Rounds the section count down to a multiple of 30, e.g. 95 sections give 90, so the
			// marks divide it evenly.
			positionsQnt = positionsQnt / scaleQuantity * scaleQuantity;

			float position = Race.current.track.playerPosition;
			float circuitLength = Race.current.lapLength;
			// The scale mark at the player's lap position; with 95 sections the integer factor is
			// 3, so halfway round gives 1.5, truncated to mark 1.
			int positionMark = (int)((position / circuitLength) * (Race.current.track.sections.size() / scaleQuantity));

			// Marks are drawn from the bottom up at i*30/positionsQnt of the bar height until that
			// fraction reaches 1; with 90 sections this gives marks at one third and two thirds.
			for (int i = 1; true; i++)
			{
				float f = ((float)(i * scaleQuantity) / positionsQnt);
				if (f >= 1) break;
				y = (Application.screenHeight / 5) + barHeight - (int)(f * barHeight);

				dormerix.c.Renderer2D.drawLine(x, y, x + lineWidth, y);
				dormerix.c.Renderer2D.drawLine(x, y + 1, x + lineWidth, y + 1);
				
				// label next to the scale
				if (posDecoration)
				{
					int labelGap = positionIcon.getWidth() / 4;

					if (positionMark == i && timer <= 5)
					{
						boolean blink = true;
						
						if (timer >= 3)
						{
							// Between 3 and 5 seconds the label flashes: timer 3.5 gives (int)7.5
							// = 7, which is odd, so the label shows, while timer 3.7 gives 6 and
							// hides it.
							blink = (int)((6 - timer) * 3) % 2 == 1;

							// In phase 1 step 4, a red or green label also reports to RaceState on
							// every frame inside that window.
							if (RaceState.phase == 1 && RaceState.step == 4)
							{
								if (labelType != 0)
								{
									if (labelType == 1)
									{
										RaceState.onRedLabel();
									}
									else
									{
										RaceState.onLabel(4);
									}
								}
							}
						}

						if (labelType != 0 && blink) // blinking
						{
							if (labelType == 1)
							{
							    dormerix.c.Renderer2D.drawSprite(RaceAssets.redTimeImage,
									    (labelGap + x + lineWidth), y, 6);
							}
							else
							{
								dormerix.c.Renderer2D.drawSprite(RaceAssets.greenTimeImage,
									    (labelGap + x + lineWidth), y, 6);
							}

							dormerix.a.ImageLoader.drawText(label, (labelGap + x + lineWidth), y, 6, 0);
						}
					}
				}
			}

			float posFrac = Race.current.track.playerPosition / positionsQnt;

			if (posFrac > 1) posFrac = 1;

			y = Application.screenHeight / 5 + barHeight - (int)(posFrac * barHeight);

			// position indicator
			dormerix.c.Renderer2D.drawSprite(positionIcon, 0, y - positionIcon.getHeight() / 2, 20);
		}
	}



	/**
	 * Returns a pretty-formatted time in minutes:seconds:100ths
	 * @param millis
	 * @return Pretty-formatted time
	 */
	public static String formatTime(long millis)
	{
		StringBuffer txt = new StringBuffer();

		long time = millis / 1000;
		long minutes = time / 60;
		long seconds = time % 60;
		long hundredths = (millis % 1000) / 10;

		// Each field is padded to two digits; e.g. 83450 ms gives 1 minute, 23 seconds and 45
		// hundredths, shown as "01:23:45". Minutes above 99 are printed in full.
		if (minutes < 10) txt.append(0);
		txt.append(minutes);
		txt.append(":");
		if (seconds < 10) txt.append(0);
		txt.append(seconds);
		txt.append(":");
		if (hundredths < 10) txt.append(0);
		txt.append(hundredths);
		
		return txt.toString();
	}

	/**
	 * Same as {@link #formatTime(long)} but without minutes.
	 */
	public static String formatShortTime(long millis)
	{
		StringBuffer txt = new StringBuffer();
		
		// Seconds wrap at 60 because minutes are dropped, e.g. 65070 ms gives "05:07".
		long seconds = (millis/1000) % 60;
		long hundredths = (millis % 1000) / 10;
		
		if (seconds < 10) txt.append(0);
		txt.append(seconds);
		txt.append(":");
		if (hundredths < 10) txt.append(0);
		txt.append(hundredths);
		
		return txt.toString();
	}
}
