/*
 * Runs a Node.js script under sudo, connects to a TCP listener on the local host, and relays each
 * line the script prints to both the console and the socket. Cleanup closes the stream and socket,
 * then stops the process.
 */
package net.pelretro.aduino;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.Socket;

public class AduinoDevice {
	
	public static void main(String[] args) {
		  
		Socket cliSoc  =null;
		DataOutputStream outputStr =null;
		Process p =null;
		try {  
                p = Runtime.getRuntime().exec("sudo NOBLE_HCI_DEVICE_ID=1 node ./node_modules/noble/test.js");    
                // If nothing listens on this port, the exception skips the relay and goes straight
                // to cleanup.
                cliSoc = new  Socket("127.0.0.1",56702);
                outputStr =  new DataOutputStream(cliSoc.getOutputStream());
                Thread.sleep(5000);  
                // Forward every line printed by the scanner process to the local listener
                while(true)
                {
                	BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream()));  
                	String msg ;
                	// readLine returns null only once the process closes its output.
                	while((msg  = b.readLine())!=null){
	                	System.out.println(msg);  
	                	// writeUTF prefixes each line with a two-byte length, so the listener must
	                	// read length-framed strings.
	                	outputStr.writeUTF(msg);
	                }
                	// The scanner has ended.
                	break;
                }
                
            } catch (Exception e) {  
                 e.printStackTrace();  
            } finally
            {
            	 try {
            		 if(outputStr!=null)
						outputStr.close();
            		 if(cliSoc!=null)
						cliSoc.close();
					} catch (Exception e) {
						e.printStackTrace();
					} 
					// Kept outside the inner try, so the process is destroyed even when closing
					// fails.
					if(p!=null)
						p.destroy();
             
            }
	}

}
