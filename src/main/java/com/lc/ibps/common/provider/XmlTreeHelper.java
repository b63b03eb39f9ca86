package com.lc.ibps.common.provider;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/** The tree work that types, dictionaries, resources and app resources share: subtrees and XML export/import. */
@Component
public class XmlTreeHelper {
	/**
	 * Unknown XML elements are ignored on read, so a file with extra fields still imports. Null
	 * fields are left out of the written XML.
	 */
	private final XmlMapper xmlMapper = (XmlMapper) new XmlMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.setSerializationInclusion(JsonInclude.Include.NON_NULL);

	/** The roots and all their descendants, parents before children. */
	public <T> List<T> subtree(List<T> roots, Function<String, List<T>> children) {
		List<T> nodes = new ArrayList<>(roots);
		// The list grows while it is walked, so the index loop also reaches the children appended
		// by earlier steps. Parents always come before their children, level by level.
		for (int i = 0; i < nodes.size(); i++) {
			nodes.addAll(children.apply(id(nodes.get(i))));
		}
		return nodes;
	}

	/** sn becomes each id's position (1, 2, ...); returns the saved nodes in that order. */
	public <T> List<T> sort(JpaRepository<T, String> dao, String[] ids) {
		List<T> nodes = new ArrayList<>();
		for (int i = 0; i < ids.length; i++) {
			// An unknown id throws NoSuchElementException before any sn is saved.
			T node = dao.findById(ids[i]).orElseThrow();
			new BeanWrapperImpl(node).setPropertyValue("sn", i + 1);
			nodes.add(node);
		}
		return dao.saveAll(nodes);
	}

	/** Sets each node's path, the ids from its top ancestor down to it each followed by ".", from the parentId chain. */
	public <T> List<T> repath(List<T> nodes) {
		Map<String, BeanWrapper> byId = new HashMap<>();
		nodes.forEach(node -> byId.put(id(node), new BeanWrapperImpl(node)));
		for (BeanWrapper node : byId.values()) {
			StringBuilder path = new StringBuilder();
			int depth = 0;
			// The chain stops at the first parentId not among nodes, so paths start at the highest
			// listed ancestor. It also stops after byId.size() steps, which ends a parentId loop.
			// Example: a1 <- a2 <- a3 gives "a1.a2.a3.".
			for (BeanWrapper n = node; n != null && depth++ < byId.size(); n = byId.get(n.getPropertyValue("parentId"))) {
				path.insert(0, n.getPropertyValue("id") + ".");
			}
			node.setPropertyValue("path", path.toString());
		}
		return nodes;
	}

	/** Hangs the node under destinationId; the paths of the nodes that sameSystem lists follow. */
	public <T> void move(JpaRepository<T, String> dao, String id, String destinationId, Function<T, List<T>> sameSystem) {
		T node = dao.findById(id).orElseThrow();
		// repath reads parentId from the beans that sameSystem returns, so the new parent is set
		// and saved first.
		new BeanWrapperImpl(node).setPropertyValue("parentId", destinationId);
		dao.save(node);
		dao.saveAll(repath(sameSystem.apply(node)));
	}

	/** Writes the nodes to the current response as an XML attachment. */
	public void export(String name, List<?> nodes) {
		HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getResponse();
		response.setContentType("application/xml;charset=UTF-8");
		// The file name is name as given, without quoting or encoding. The same name becomes the
		// XML root element.
		response.setHeader("Content-Disposition", "attachment; filename=" + name + ".xml");
		try {
			xmlMapper.writer().withRootName(name).writeValue(response.getOutputStream(), nodes);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Reads an exported file as a list of type. Read or parse failures become
	 * UncheckedIOException.
	 */
	public <T> List<T> read(MultipartFile file, Class<T> type) {
		try {
			return xmlMapper.readValue(file.getBytes(), xmlMapper.getTypeFactory().constructCollectionType(List.class, type));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Adds exported nodes under parentId with new ids, keeping their structure. A node that existing finds
	 * already stored is overwritten when cover is true and skipped otherwise; its children hang below the stored one.
	 */
	public <T> void importTree(List<T> nodes, String parentId, Function<T, T> existing, boolean cover, Consumer<T> save) {
		Map<String, String> ids = new HashMap<>();
		for (T node : nodes) {
			BeanWrapper bean = new BeanWrapperImpl(node);
			String oldId = id(node);
			// Parents must precede children in nodes, as subtree orders them. Otherwise the
			// parent's new id is not yet mapped and the node hangs directly under parentId.
			bean.setPropertyValue("parentId", ids.getOrDefault(bean.getPropertyValue("parentId"), parentId));
			// existing runs after parentId is rewritten, so it sees the node at its new place.
			T stored = existing.apply(node);
			bean.setPropertyValue("id", stored == null ? BaseProvider.newId() : id(stored));
			// Skipped nodes are mapped too, so their children hang below the stored node.
			ids.put(oldId, id(node));
			if (stored == null || cover) {
				save.accept(node);
			}
		}
	}

	private String id(Object node) {
		return (String) new BeanWrapperImpl(node).getPropertyValue("id");
	}
}
