/*
 * Keeps each added score as its own record and rebuilds the canvas's five-row high-score table
 * from all stored records. addScore writes a record and then calls printScores, which resets the
 * rows to placeholders and inserts every record in descending order by shifting lower rows down.
 * Errors are only printed, so the table keeps whatever was filled so far.
 */
package game;

import MelnoVio.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

// the high scores, one record each (score, ID, name), kept in the record store
public class RMSGameScores
{
	private static final String STORE_NAME = "GameScores";
	private MainCanvas canvas;

	public RMSGameScores(MainCanvas canvas)
	{
		this.canvas = canvas;
	}

	// loads the five best scores, highest first, into the canvas
	public void printScores()
	{
		for (int i = 0; i < 5; i++)
		{
			// Rows beyond the number of records read keep these placeholders, because insertion
			// never compares against them.
			canvas.iFN[i] = "***";
			canvas.iSN[i] = "***";
			canvas.iScore[i] = 0;
		}
		try
		{
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			int count = 0;
			while (records.hasNextElement())
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				long score = in.readLong();
				String ID = in.readUTF();
				String name = in.readUTF();
				// insert into the sorted rows, the lowest drops out
				int i = Math.min(count, 5);
				while (i > 0 && score > canvas.iScore[i - 1])
					i--;
				if (i < 5)
				{
					// The shift starts at row 4 at most, so a full table drops its last entry
					// instead of writing past the five slots.
					for (int j = Math.min(count, 4); j > i; j--)
					{
						canvas.iFN[j] = canvas.iFN[j - 1];
						canvas.iSN[j] = canvas.iSN[j - 1];
						canvas.iScore[j] = canvas.iScore[j - 1];
					}
					canvas.iFN[i] = name;
					canvas.iSN[i] = ID;
					canvas.iScore[i] = score;
				}
				count++;
			}
			records.destroy();
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void addScore(long score, String ID, String name)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeLong(score);
			out.writeUTF(ID);
			out.writeUTF(name);
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			// The fields are written in the same order printScores reads them: score, ID, name.
			store.addRecord(bytes.toByteArray(), 0, bytes.size());
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This runs even if the write failed, so the table is rebuilt either way.
		printScores();
	}
}
