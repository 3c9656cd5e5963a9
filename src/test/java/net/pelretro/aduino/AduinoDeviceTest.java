package net.pelretro.aduino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class AduinoDeviceTest {

	@Test(timeout = 30000)
	public void relaysEachScannedPeripheral() throws Exception {
		try (ServerSocket server = new ServerSocket(56702)) {
			// Runs from the stubs folder, so the classpath points back up to target/classes.
			Process p = new ProcessBuilder("java", "-cp", "../target/classes", "net.pelretro.aduino.AduinoDevice").directory(new File("stubs")).start();
			try (Socket soc = server.accept()) {
				DataInputStream in = new DataInputStream(soc.getInputStream());
				// Messages must arrive in the file's line order; each only needs to end with its
				// line.
				for (String line : Files.readAllLines(Paths.get("stubs/peripherals.txt")))
					assertTrue(in.readUTF().endsWith(line));
				// When the scanner ends, the program closes the connection.
				p.descendants().forEach(ProcessHandle::destroy);
				assertEquals(-1, in.read());
			} finally {
				p.destroy();
			}
		}
	}
}
