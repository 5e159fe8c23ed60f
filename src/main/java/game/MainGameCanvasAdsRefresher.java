package game;

// refreshes the game's banner ads now and then, until the MIDlet ends
class MainGameCanvasAdsRefresher implements Runnable
{
	private MainGameCanvas canvas;

	public MainGameCanvasAdsRefresher(MainGameCanvas canvas)
	{
		this.canvas = canvas;
	}

	public void run()
	{
		try
		{
			while(true)
			{
				// Waits 30 seconds before every load, the first one too; an interrupt ends the
				// loop.
				Thread.sleep(30000);
				canvas.loadBannerAds();
			}
		}
		catch (InterruptedException e)
		{
		}
	}
}
