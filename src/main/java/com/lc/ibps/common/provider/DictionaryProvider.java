/*
 * Manages dictionary entries, which are grouped by type and linked into trees by parent id. The
 * types of category DIC name the dictionaries. Lookups by type key first resolve the type and then
 * load its entries ordered by sn. Removal, export and import walk child lists through
 * XmlTreeHelper, with findByParentIdOrderBySn supplied as the child loader. toVo adds the type key
 * and type name of each entry for display.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IDictionaryMgrService;
import com.lc.ibps.common.api.IDictionaryService;
import com.lc.ibps.common.cat.persistence.dao.DictionaryDao;
import com.lc.ibps.common.cat.persistence.dao.TypeDao;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
public class DictionaryProvider extends BaseProvider implements IDictionaryService, IDictionaryMgrService {
	/** The category whose types are the dictionary types. */
	private static final String DICTIONARY_CATEGORY = "DIC";

	private final DictionaryDao dictionaryDao;
	private final TypeDao typeDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(DictionaryPo dictionaryPo, BindingResult bindingResult) {
		APIResult<Void> invalid = invalid(bindingResult);
		if (invalid != null) {
			return invalid;
		}
		// Keys are unique within one type. Another entry with the same type and key blocks the
		// save, but an entry being edited may keep its own key.
		DictionaryPo same = dictionaryDao.findFirstByTypeIdAndKey(dictionaryPo.getTypeId(), dictionaryPo.getKey());
		// A new entry has no id, so any stored match counts as a clash.
		if (same != null && !same.getId().equals(dictionaryPo.getId())) {
			return fail("字典键已存在：" + dictionaryPo.getKey());
		}
		saveEntity(dictionaryDao, dictionaryPo);
		return success(null);
	}

	@Override
	public APIResult<APIPageList<DictionaryVo>> queryStruType(APIRequest apiRequest) {
		// The null filter pages every entry, and each mapped Vo costs one type lookup.
		return success(pageList(page(dictionaryDao, apiRequest, null).map(this::toVo)));
	}

	@Override
	public APIResult<List<DictionaryPo>> findByTypeKey(String typeKey) {
		return success(entriesOfType(typeKey));
	}

	@Override
	public APIResult<List<DictionaryVo>> getTreeData(String dictionaryId, String split, String parentId, boolean isRoot) {
		// Here dictionaryId is used as a type id. All entries of that type serve as the default
		// list and as the lookup map for path names.
		List<DictionaryPo> all = dictionaryDao.findByTypeIdOrderBySn(dictionaryId);
		Map<String, DictionaryPo> byId = all.stream().collect(Collectors.toMap(DictionaryPo::getId, d -> d));
		// With a parentId, the list starts from that node's children and expands them through
		// XmlTreeHelper. Without one, the whole type is listed.
		List<DictionaryPo> entries = StringUtils.hasText(parentId) ? xmlTreeHelper.subtree(dictionaryDao.findByParentIdOrderBySn(parentId), dictionaryDao::findByParentIdOrderBySn) : all;
		List<DictionaryVo> tree = new ArrayList<>();
		TypePo type = typeDao.findById(dictionaryId).orElse(null);
		// With isRoot, a synthetic root made from the type itself heads the tree, with parent "0".
		if (isRoot && type != null) {
			DictionaryVo root = new DictionaryVo();
			root.setId(type.getId());
			root.setName(type.getName());
			root.setParentId("0");
			tree.add(root);
		}
		for (DictionaryPo entry : entries) {
			DictionaryVo vo = toVo(entry);
			LinkedList<String> names = new LinkedList<>();
			// Walks up the parent links inside this type, prepending each name, and stops at a
			// parent that is not in the map, such as "0". For C under B under A with split "/",
			// the path name is "A/B/C".
			for (DictionaryPo node = entry; node != null; node = byId.get(node.getParentId())) {
				names.addFirst(node.getName());
			}
			vo.setPathName(String.join(split, names));
			// Top-level entries are hung under the synthetic root so that the tree has a single
			// top.
			if (isRoot && type != null && "0".equals(vo.getParentId())) {
				vo.setParentId(type.getId());
			}
			tree.add(vo);
		}
		return success(tree);
	}

	@Override
	public APIResult<JSONArray> getByTypeKeyForComBo(String dictionaryId) {
		JSONArray combo = new JSONArray();
		// Despite its name, dictionaryId is resolved as a type key here.
		for (DictionaryPo entry : entriesOfType(dictionaryId)) {
			JSONObject item = new JSONObject();
			item.put("key", entry.getKey());
			item.put("name", entry.getName());
			combo.add(item);
		}
		return success(combo);
	}

	@Override
	public APIResult<DictionaryPo> get(String dictionaryId) {
		return success(dictionaryDao.findById(dictionaryId).orElse(null));
	}

	@Override
	public APIResult<DictionaryVo> getByTypeId(String dictionaryId, String typeId) {
		// Null when the entry is absent or belongs to a different type.
		return success(dictionaryDao.findById(dictionaryId).filter(d -> typeId.equals(d.getTypeId())).map(this::toVo).orElse(null));
	}

	@Override
	public APIResult<DictionaryPo> getByTypeKey(String typeKey, String key) {
		TypePo type = typeDao.findFirstByCategoryKeyAndTypeKey(DICTIONARY_CATEGORY, typeKey);
		// Null when no DIC type has this key.
		return success(type == null ? null : dictionaryDao.findFirstByTypeIdAndKey(type.getId(), key));
	}

	@Override
	public APIResult<Void> remove(String dictionaryId) {
		// The Optional becomes a list of zero or one entry, so an unknown id deletes nothing.
		// Otherwise the entry and all its descendants are deleted.
		dictionaryDao.deleteAll(xmlTreeHelper.subtree(dictionaryDao.findById(dictionaryId).stream().toList(), dictionaryDao::findByParentIdOrderBySn));
		return success(null);
	}

	@Override
	public void exportXml(String dictionaryId, boolean isRoot) {
		// With isRoot, dictionaryId is a type id and the export starts from that type's top-level
		// entries (parent "0"). Otherwise it starts from the single entry.
		List<DictionaryPo> roots = isRoot ? dictionaryDao.findByTypeIdAndParentIdOrderBySn(dictionaryId, "0") : dictionaryDao.findById(dictionaryId).stream().toList();
		xmlTreeHelper.export("dictionaries", xmlTreeHelper.subtree(roots, dictionaryDao::findByParentIdOrderBySn));
	}

	@Override
	public APIResult<Void> importXml(MultipartFile file, String dictionaryId, boolean cover) {
		DictionaryPo target = dictionaryDao.findById(dictionaryId).orElse(null);
		// When dictionaryId names no entry, it is taken as a type id and the imported nodes go to
		// the top level "0". Otherwise they go under that entry, within its type.
		String typeId = target == null ? dictionaryId : target.getTypeId();
		xmlTreeHelper.importTree(xmlTreeHelper.read(file, DictionaryPo.class), target == null ? "0" : dictionaryId,
				node -> dictionaryDao.findFirstByTypeIdAndKey(typeId, node.getKey()), cover, node -> {
					// Every saved node gets the target type id first, so imported entries join
					// that type.
					node.setTypeId(typeId);
					dictionaryDao.save(node);
				});
		return success(null);
	}

	private List<DictionaryPo> entriesOfType(String typeKey) {
		TypePo type = typeDao.findFirstByCategoryKeyAndTypeKey(DICTIONARY_CATEGORY, typeKey);
		// An unknown type key yields an empty list rather than null.
		return type == null ? Collections.emptyList() : dictionaryDao.findByTypeIdOrderBySn(type.getId());
	}

	private DictionaryVo toVo(DictionaryPo entry) {
		DictionaryVo vo = new DictionaryVo();
		BeanUtils.copyProperties(entry, vo);
		// String.valueOf turns a null type id into text, so findById never receives null. When no
		// type is found, the Vo keeps only the copied properties.
		typeDao.findById(String.valueOf(entry.getTypeId())).ifPresent(type -> {
			vo.setTypeKey(type.getTypeKey());
			vo.setTypeName(type.getName());
		});
		return vo;
	}
}
