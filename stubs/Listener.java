import java.io.DataInputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the listener on port 56702: prints each relayed message until the connection closes.
 */
public class Listener {

	public static void main(String[] args) throws Exception {
		try (ServerSocket server = new ServerSocket(56702); Socket soc = server.accept()) {
			DataInputStream in = new DataInputStream(soc.getInputStream());
			while(true)
				System.out.println(in.readUTF());
		} catch (EOFException e) {
		}
	}
}
