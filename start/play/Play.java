// The start: runs the game under Robolectric and reads the player's lines from standard input (or the
// file named by -Dplay.file), one action a line:
//   js NAME [JSON] | tap ID|TEXT | type ID TEXT | back | screen | shot FILE.png | wait MS | web
// (web: the web view on the top window loads its page). The phone has the QQ and WeChat apps.
package play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = Host.start();
		host.installApp("com.tencent.mobileqq");
		host.installApp("com.tencent.mm");
		System.out.println("[host] game started; actions: js NAME [JSON] | tap ID|TEXT | type ID TEXT | back | screen | shot FILE.png | wait MS | web");
		String file = System.getProperty("play.file", "");
		InputStream in = file.isEmpty() ? System.in : new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] parts = line.split("\\s+", 3);
			String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
			try {
				switch (parts[0]) {
					case "js":
						host.js(parts[1], parts.length > 2 ? parts[2] : "");
						break;
					case "tap":
						host.tap(parts[1]);
						break;
					case "type":
						host.type(parts[1], parts.length > 2 ? parts[2] : "");
						break;
					case "back":
						host.back();
						break;
					case "screen":
						System.out.println(host.screen());
						break;
					case "shot":
						host.shot(rest);
						break;
					case "web":
						host.web();
						break;
					case "wait":
						host.waitMs(Long.parseLong(rest));
						break;
					default:
						System.out.println("[host] unknown action: " + parts[0]);
				}
			} catch (Exception e) {
				System.out.println("[host] " + e);
			}
		}
	}
}
