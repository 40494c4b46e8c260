/*
 * Stand-in for a terminal server with DLink radios behind it (devices, not rebuilt): a TCP server
 * on loopback that speaks the frames MDS.Nodes.DLink.DCI.MessageFactory defines. For the unit
 * addresses it is given it answers GET with the register's value, keeps what PUT writes (an
 * active PUT is answered with the new value), answers an active SIGNAL, reports the register a
 * broadcast PUT to the trending register (126) names from every unit, answers a self discovery
 * from the units in range, and answers and switches the link mode. Unknown units stay silent.
 *
 *   java MDS.Stubs.DLinkRadios <port> <values file> <unit> [<unit> ...]
 *
 * Values file: "<register> <hex data>" a line, the value every unit starts with; a register not
 * listed reads "00".
 */
package MDS.Stubs;

import MDS.Nodes.DLink.DCI.GetMessage;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.PutMessage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DLinkRadios {

	private final TreeMap<Integer, Map<Integer, String>> units = new TreeMap<Integer, Map<Integer, String>>();

	private char mode = 'D';

	public static void main(String[] args) throws Exception {
		DLinkRadios radios = new DLinkRadios();
		Map<Integer, String> initial = new HashMap<Integer, String>();
		for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length == 2 && !line.startsWith("#")) {
				initial.put(Integer.valueOf(parts[0]), parts[1].toUpperCase());
			}
		}
		for (int i = 2; i < args.length; i++) {
			radios.units.put(Integer.valueOf(args[i]), new HashMap<Integer, String>(initial));
		}
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
		System.out.println("DLink radios " + radios.units.keySet() + " on " + server.getLocalSocketAddress());
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> radios.serve(socket)).start();
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
			OutputStream out = s.getOutputStream();
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					String answer = answer(line);
					if (answer.length() > 0) {
						out.write(answer.getBytes(StandardCharsets.US_ASCII));
						out.flush();
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("connection ended: " + ex.getMessage());
		}
	}

	/**
	 * The lines the radios send back for a line received; empty when they stay silent.
	 */
	synchronized String answer(String line) throws Exception {
		char type = line.charAt(0);
		if (type == 'M') {
			return "M" + mode + "\n";
		} else if (type == 'W') {
			mode = line.charAt(1);
			return "";
		} else if (type == 'X') {
			int start = Integer.parseInt(line.substring(1, 5), 16);
			int end = Integer.parseInt(line.substring(5, 9), 16);
			StringBuffer found = new StringBuffer();
			for (Integer unit : units.subMap(start, true, end, true).keySet()) {
				found.append(response(unit, 102));
			}
			return found.toString();
		}
		Message msg = MessageFactory.createMessage(line.getBytes(StandardCharsets.US_ASCII));
		int unit = msg.getUnitAddress();
		if (msg instanceof GetMessage) {
			return units.containsKey(unit) ? response(unit, ((GetMessage) msg).getRegister()) : "";
		} else if (msg instanceof PutMessage) {
			PutMessage put = (PutMessage) msg;
			String data = put.getData().toString();
			if (type == 'B') {
				StringBuffer reports = new StringBuffer();
				for (Integer each : units.keySet()) {
					units.get(each).put(put.getRegister(), data);
					if (put.getRegister() == 126) {
						reports.append(response(each, Integer.parseInt(data, 16)));
					}
				}
				return reports.toString();
			}
			if (units.containsKey(unit)) {
				units.get(unit).put(put.getRegister(), data);
				return type == 'P' ? response(unit, put.getRegister()) : "";
			}
			return "";
		} else if (type == 'S' && units.containsKey(unit)) {
			return response(unit, Integer.parseInt(line.substring(7, 9), 16));
		}
		return "";
	}

	/**
	 * A success answer with a unit's value of a register.
	 */
	private String response(int unit, int register) throws Exception {
		String data = units.get(unit).getOrDefault(register, "00");
		Message put = MessageFactory.createPutMessage(true, unit, register, data);
		return "R" + new String(put.getMessageByteArray(), StandardCharsets.US_ASCII).substring(1);
	}
}
