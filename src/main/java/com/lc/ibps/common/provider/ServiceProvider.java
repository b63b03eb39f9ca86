/*
 * Keeps a tree of service records, both restful endpoints and SOAP operations read from WSDL
 * documents, and calls them over HTTP for testing. WSDL URLs go through readWsdl, which fetches
 * and parses the document into one unsaved ServicePo per portType operation; callers then save,
 * return or just inspect that list. invoke builds either a SOAP envelope or a JSON or query-string
 * request from a params object and returns the response. URLs starting with "/" are this server's
 * own endpoints, and absolute prefixes them with localhost and the running port.
 */
package com.lc.ibps.common.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IServiceMgrService;
import com.lc.ibps.common.api.IServiceService;
import com.lc.ibps.common.serv.persistence.dao.ServiceDao;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.HtmlUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@RestController
@RequiredArgsConstructor
public class ServiceProvider extends BaseProvider implements IServiceService, IServiceMgrService {
	/**
	 * Type value that marks a SOAP service; any other type is invoked as plain HTTP.
	 */
	private static final String WEBSERVICE = "webservice";

	private final ServiceDao serviceDao;
	private final Environment environment;
	private final ObjectMapper objectMapper = new ObjectMapper();
	private final HttpClient httpClient = HttpClient.newHttpClient();

	@Override
	public APIResult<Void> save(ServicePo servicePo, BindingResult validResult) {
		return save(serviceDao, servicePo, validResult);
	}

	@Override
	public APIResult<List<ServicePo>> getTreeData(Boolean localNeeded) {
		// Only an explicit false hides local services (urls starting with "/"); null or true
		// returns all of them, ordered by sn.
		List<ServicePo> services = serviceDao.findAllByOrderBySn();
		return success(Boolean.FALSE.equals(localNeeded) ? services.stream().filter(service -> !isLocal(service.getUrl())).collect(Collectors.toList()) : services);
	}

	@Override
	public APIResult<ServicePo> load(String serviceId) {
		return success(serviceDao.findById(serviceId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] serviceIds) {
		serviceDao.deleteAllByIdInBatch(List.of(serviceIds));
		return success(null);
	}

	@Override
	@SneakyThrows
	public APIResult<Void> parseService(String url, String method, String type, String parentId) {
		// For webservice, the WSDL is read and its operations are saved: all of them when method
		// is blank, else only those named method, so nothing is saved when no operation matches.
		// Any other type saves a single restful record named after its url, with the method
		// upper-cased, or GET when blank.
		if (WEBSERVICE.equals(type)) {
			readWsdl(url, parentId).stream().filter(service -> !StringUtils.hasText(method) || method.equals(service.getMethod())).forEach(service -> saveEntity(serviceDao, service));
			return success(null);
		}
		ServicePo service = new ServicePo();
		service.setName(url);
		service.setType("restful");
		service.setUrl(url);
		service.setMethod(StringUtils.hasText(method) ? method.toUpperCase() : "GET");
		service.setParentId(parentId);
		saveEntity(serviceDao, service);
		return success(null);
	}

	@Override
	@SneakyThrows
	public APIResult<List<ServicePo>> addWsdl(String wsdl, String type, String parentId) {
		// Unlike loadWsdl, which only returns the parsed operations, this saves each operation
		// before returning the list.
		List<ServicePo> services = readWsdl(wsdl, parentId);
		services.forEach(service -> saveEntity(serviceDao, service));
		return success(services);
	}

	@Override
	@SneakyThrows
	public APIResult<List<ServicePo>> loadWsdl(String wsdl, String type, String parentId) {
		return success(readWsdl(wsdl, parentId));
	}

	@Override
	@SneakyThrows
	public APIResult<Object> testService(String data) {
		// data is JSON such as {"serviceId":"…","params":{"a":"1"}}; an unknown id ends the call
		// with an IllegalArgumentException.
		JsonNode request = objectMapper.readTree(data);
		ServicePo service = serviceDao.findById(request.path("serviceId").asText()).orElseThrow(() -> new IllegalArgumentException("服务不存在"));
		return success(invoke(service, request.path("params")));
	}

	@Override
	@SneakyThrows
	public APIResult<Void> parseService4NodeDef(String url, String method) {
		// Accepts url when it is a WSDL containing the operation named method, or any operation
		// when method is blank. If url cannot be read as a WSDL, it falls back to a plain GET that
		// accepts any response, and fails only when the request throws an IOException.
		List<ServicePo> operations;
		try {
			operations = readWsdl(url, null);
		} catch (Exception notWsdl) {
			try {
				httpClient.send(HttpRequest.newBuilder(URI.create(absolute(url))).GET().build(), HttpResponse.BodyHandlers.discarding());
				return success(null);
			} catch (IOException unreachable) {
				return fail("服务无法访问：" + url);
			}
		}
		return operations.stream().anyMatch(service -> !StringUtils.hasText(method) || method.equals(service.getMethod())) ? success(null) : fail("WSDL中没有该操作：" + method);
	}

	@Override
	@SneakyThrows
	public APIResult<Object> testService4NodeDef(String data) {
		// Invokes an ad hoc service described by url, type, method and namespace in data, without
		// looking it up or saving it.
		JsonNode request = objectMapper.readTree(data);
		ServicePo service = new ServicePo();
		service.setUrl(request.path("url").asText());
		service.setType(request.path("type").asText());
		service.setMethod(request.path("method").asText());
		service.setNamespace(request.path("namespace").asText());
		return success(invoke(service, request.path("params")));
	}

	/** One unsaved service per operation of the WSDL at url. */
	private List<ServicePo> readWsdl(String url, String parentId) throws Exception {
		// A root other than a definitions element, in any namespace, is rejected. The first
		// address element found anywhere supplies the endpoint; without one, the WSDL url itself
		// is used.
		Element root = parse(URI.create(absolute(url)).toURL().openStream().readAllBytes()).getDocumentElement();
		if (!"definitions".equals(root.getLocalName())) {
			throw new IllegalArgumentException("不是WSDL文档：" + url);
		}
		Element address = (Element) root.getElementsByTagNameNS("*", "address").item(0);
		List<ServicePo> services = new ArrayList<>();
		NodeList operations = root.getElementsByTagNameNS("*", "operation");
		for (int i = 0; i < operations.getLength(); i++) {
			Element operation = (Element) operations.item(i);
			// Operations also appear under binding elements, so keeping only those under portType
			// lists each operation once.
			if ("portType".equals(operation.getParentNode().getLocalName())) {
				ServicePo service = new ServicePo();
				service.setName(operation.getAttribute("name"));
				service.setType(WEBSERVICE);
				service.setUrl(address == null ? url : address.getAttribute("location"));
				service.setMethod(operation.getAttribute("name"));
				service.setNamespace(root.getAttribute("targetNamespace"));
				service.setParentId(parentId);
				services.add(service);
			}
		}
		return services;
	}

	/** Calls the service with params; the answer is parsed JSON when it is JSON, else the text. */
	private Object invoke(ServicePo service, JsonNode params) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder();
		String url = absolute(service.getUrl());
		if (WEBSERVICE.equals(service.getType())) {
			// Each param becomes a child element with an escaped value: {"a":"x<y"} gives
			// <a>x&lt;y</a>. The children are wrapped in an element named after the method, in the
			// service's namespace.
			StringBuilder parts = new StringBuilder();
			params.fields().forEachRemaining(param -> parts.append('<').append(param.getKey()).append('>').append(HtmlUtils.htmlEscape(param.getValue().asText(), "UTF-8"))
					.append("</").append(param.getKey()).append('>'));
			String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><ns:" + service.getMethod()
					+ " xmlns:ns=\"" + service.getNamespace() + "\">" + parts + "</ns:" + service.getMethod() + "></soapenv:Body></soapenv:Envelope>";
			request.uri(URI.create(url)).header("Content-Type", "text/xml; charset=utf-8").header("SOAPAction", "\"\"").POST(HttpRequest.BodyPublishers.ofString(envelope));
			// The text of the first element child of the response Body is returned, so any nested
			// structure is flattened to text; a Body with no element child gives null.
			Element body = (Element) parse(httpClient.send(request.build(), HttpResponse.BodyHandlers.ofByteArray()).body()).getElementsByTagNameNS("*", "Body").item(0);
			for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element) {
					return child.getTextContent();
				}
			}
			return null;
		}
		// POST sends params as a JSON body, or {} when params is absent. Every other method
		// becomes a GET with params URL-encoded into the query string, joined with & when the url
		// already has a ?.
		if ("POST".equalsIgnoreCase(service.getMethod())) {
			request.uri(URI.create(url)).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(params.isMissingNode() ? "{}" : params.toString()));
		} else {
			StringJoiner query = new StringJoiner("&");
			for (Iterator<Map.Entry<String, JsonNode>> it = params.fields(); it.hasNext();) {
				Map.Entry<String, JsonNode> param = it.next();
				query.add(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(param.getValue().asText(), StandardCharsets.UTF_8));
			}
			request.uri(URI.create(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query)).GET();
		}
		String answer = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
		try {
			return objectMapper.readTree(answer);
		} catch (IOException notJson) {
			return answer;
		}
	}

	private Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getLocalName and the wildcard getElementsByTagNameNS
		// lookups to return results.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	private boolean isLocal(String url) {
		return url != null && url.startsWith("/");
	}

	/** A local service is one of this server's own endpoints. */
	private String absolute(String url) {
		return isLocal(url) ? "http://localhost:" + environment.getProperty("local.server.port", environment.getProperty("server.port", "8080")) + url : url;
	}
}
