package game;

// refreshes the game's banner ads now and then, until the MIDlet ends
class MainGameCanvasClosure implements Runnable
{
	private MainGameCanvas canvas;

	public MainGameCanvasClosure(MainGameCanvas canvas)
	{
		this.canvas = canvas;
	}

	public void run()
	{
		try
		{
			while(true)
			{
				Thread.sleep(30000);
				MainGameCanvas.access$000(canvas);
			}
		}
		catch (InterruptedException e)
		{
		}
	}
}
