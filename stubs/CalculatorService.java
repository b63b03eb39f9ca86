/*
 * Stand-in for an outside SOAP web service, for trying and testing /serv/service.
 * Run: java stubs/CalculatorService.java 8089
 * Serves its WSDL at http://localhost:8089/calculator?wsdl and answers the operation "add"
 * (SOAP 1.1) with the sum of its two numbers a and b.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CalculatorService {
	private static final String NS = "http://calculator.stub/";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/calculator", exchange -> {
			try {
				if ("GET".equals(exchange.getRequestMethod())) {
					send(exchange, wsdl(port));
				} else {
					// Every request that is not a GET is handled as add, whatever SOAPAction it
					// carries.
					send(exchange, add(exchange.getRequestBody().readAllBytes()));
				}
			} catch (Exception e) {
				// A failure gives status 500 with no body, where a SOAP 1.1 service answers with a
				// Fault element in an envelope.
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("CalculatorService on http://localhost:" + port + "/calculator?wsdl");
	}

	private static String wsdl(int port) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:tns=\"" + NS + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"" + NS + "\" name=\"CalculatorService\">"
				+ "<message name=\"add\"><part name=\"a\" type=\"xsd:double\"/><part name=\"b\" type=\"xsd:double\"/></message>"
				+ "<message name=\"addResponse\"><part name=\"return\" type=\"xsd:double\"/></message>"
				+ "<portType name=\"Calculator\"><operation name=\"add\"><input message=\"tns:add\"/><output message=\"tns:addResponse\"/></operation></portType>"
				+ "<binding name=\"CalculatorBinding\" type=\"tns:Calculator\"><soap:binding style=\"rpc\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
				+ "<operation name=\"add\"><soap:operation soapAction=\"\"/><input><soap:body use=\"literal\" namespace=\"" + NS + "\"/></input>"
				+ "<output><soap:body use=\"literal\" namespace=\"" + NS + "\"/></output></operation></binding>"
				+ "<service name=\"CalculatorService\"><port name=\"CalculatorPort\" binding=\"tns:CalculatorBinding\">"
				+ "<soap:address location=\"http://localhost:" + port + "/calculator\"/></port></service></definitions>";
	}

	/** Adds the numbers that the operation element of the SOAP body holds. */
	private static String add(byte[] request) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(request))
				.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
		BigDecimal sum = BigDecimal.ZERO;
		// Every element under every child of Body is added, whatever the operation or part is
		// named.
		for (Node operation = body.getFirstChild(); operation != null; operation = operation.getNextSibling()) {
			for (Node part = operation.getFirstChild(); part != null; part = part.getNextSibling()) {
				if (part instanceof Element) {
					sum = sum.add(new BigDecimal(part.getTextContent().trim()));
				}
			}
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<ns:addResponse xmlns:ns=\"" + NS + "\"><return>" + sum.stripTrailingZeros().toPlainString() + "</return></ns:addResponse></soap:Body></soap:Envelope>";
	}

	private static void send(HttpExchange exchange, String xml) throws IOException {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
