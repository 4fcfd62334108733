/*
 * Stand-in for the game's server, which is not rebuilt here: the JDK's HTTP server on a loopback
 * port, answering the two paths that WrapperUserDefined asks. redirect.c2s hands out the ip and
 * port that this stand-in was given; tapjoy.c2s prints the callback's query and answers 200.
 * Start it alone with: GameServer [port] [ip] [handed-out port].
 */
package com.daldavel.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class GameServer {
	private final HttpServer server;
	/** The query of the last request, on either path. */
	public volatile String lastQuery;

	/** Serves on 127.0.0.1 at port (0 picks a free one). */
	public GameServer(int port, String ip, String handedOutPort) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/game/elpise/redirect.c2s", exchange ->
				answer(exchange, "<server><ip>" + ip + "</ip><port>" + handedOutPort + "</port></server>"));
		server.createContext("/game/elpise/tapjoy.c2s", exchange -> {
			System.out.println("tapjoy.c2s " + exchange.getRequestURI().getRawQuery().replace('&', ' '));
			answer(exchange, "");
		});
		server.start();
	}

	private void answer(HttpExchange exchange, String body) throws IOException {
		lastQuery = exchange.getRequestURI().getRawQuery();
		final byte[] bytes = body.getBytes("euc-kr");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The address to give WrapperUserDefined.gameServerAddress. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		final GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
				args.length > 1 ? args[1] : "127.0.0.1", args.length > 2 ? args[2] : "9000");
		System.out.println("Game server stand-in at " + server.address());
	}
}
