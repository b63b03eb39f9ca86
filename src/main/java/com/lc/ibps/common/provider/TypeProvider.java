/*
 * Manages a tree of classification types grouped by category key. save copies a TypeVo into a
 * TypePo, fills a missing category key from the parent and keeps type keys unique within a
 * category. getType prepares a form value for either an existing type or a new child. remove,
 * exportXml and importXml work on a type and its descendants, found through xmlTreeHelper with
 * findByParentIdOrderBySn as the child lookup.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.base.framework.persistence.entity.TreeType;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.ITypeMgrService;
import com.lc.ibps.common.api.ITypeService;
import com.lc.ibps.common.cat.persistence.dao.TypeDao;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;
import com.lc.ibps.common.context.CurrentUser;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
public class TypeProvider extends BaseProvider implements ITypeService, ITypeMgrService {
	private final TypeDao typeDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(TypeVo typeVo, BindingResult bindingResult) {
		// A non-null result from invalid means binding failed; it is returned as is and nothing is
		// saved.
		APIResult<Void> invalid = invalid(bindingResult);
		if (invalid != null) {
			return invalid;
		}
		TypePo type = new TypePo();
		BeanUtils.copyProperties(typeVo, type);
		// A child without its own category key takes the parent's, so the uniqueness check below
		// runs within the parent's category.
		if (!StringUtils.hasText(type.getCategoryKey()) && type.getParentId() != null) {
			typeDao.findById(type.getParentId()).ifPresent(parent -> type.setCategoryKey(parent.getCategoryKey()));
		}
		TypePo same = typeDao.findFirstByCategoryKeyAndTypeKey(type.getCategoryKey(), type.getTypeKey());
		if (same != null && !same.getId().equals(type.getId())) {
			return fail("分类键已存在：" + type.getTypeKey());
		}
		saveEntity(typeDao, type);
		return success(null);
	}

	@Override
	public APIResult<TypePo> get(String typeId) {
		return success(typeDao.findById(typeId).orElse(null));
	}

	@Override
	public APIResult<List<TypePo>> findTreeData(String categoryKey) {
		return success(typeDao.findTree(categoryKey, CurrentUser.getUserId()));
	}

	@Override
	public APIResult<TypePo> getByCategoryKeyAndTypeKey(String typeKey) {
		return success(typeDao.findFirstByTypeKey(typeKey));
	}

	@Override
	public APIResult<TypeVo> getType(String typeId, int isRoot, int isPriNode, String parentId) {
		TypeVo vo = new TypeVo();
		TypePo type = typeDao.findById(typeId).orElse(null);
		if (type != null) {
			BeanUtils.copyProperties(type, vo);
			typeDao.findById(String.valueOf(type.getParentId())).ifPresent(parent -> vo.setParentName(parent.getName()));
			return success(vo);
		}
		typeDao.findById(String.valueOf(parentId)).ifPresent(parent -> {
			vo.setCategoryKey(parent.getCategoryKey());
			vo.setParentName(parent.getName());
		});
		vo.setParentId(isRoot == 1 ? "0" : parentId);
		vo.setOwnerId(isPriNode == 1 ? CurrentUser.getUserId() : "0");
		return success(vo);
	}

	@Override
	public APIResult<Void> remove(String typeId) {
		typeDao.deleteAll(subtree(typeId));
		return success(null);
	}

	@Override
	public APIResult<List<TreeType>> findTreeByCategoryKey(String categoryKey) {
		return success(new ArrayList<>(typeDao.findTree(categoryKey, CurrentUser.getUserId())));
	}

	@Override
	public APIResult<JSONArray> transferToJsonArrayByCategoryKey(String categoryKey) {
		return success(JSONArray.fromObject(typeDao.findTree(categoryKey, CurrentUser.getUserId())));
	}

	@Override
	public APIResult<List<TypePo>> findByParentId(String typeId) {
		return success(typeDao.findByParentIdOrderBySn(typeId));
	}

	@Override
	public APIResult<List<TypePo>> sort(String[] typeIds) {
		return success(xmlTreeHelper.sort(typeDao, typeIds));
	}

	@Override
	public void exportXml(String typeId) {
		xmlTreeHelper.export("types", subtree(typeId));
	}

	@Override
	public APIResult<Void> importXml(MultipartFile file, String typeId, boolean cover) {
		// Imported nodes go under typeId in its category. The lookup matches a node to an existing
		// type with the same type key in that category, and each saved node gets that category
		// key. A missing typeId throws NoSuchElementException.
		String categoryKey = typeDao.findById(typeId).orElseThrow().getCategoryKey();
		xmlTreeHelper.importTree(xmlTreeHelper.read(file, TypePo.class), typeId,
				node -> typeDao.findFirstByCategoryKeyAndTypeKey(categoryKey, node.getTypeKey()), cover, node -> {
					node.setCategoryKey(categoryKey);
					typeDao.save(node);
				});
		return success(null);
	}

	private List<TypePo> subtree(String typeId) {
		return xmlTreeHelper.subtree(typeDao.findById(typeId).stream().toList(), typeDao::findByParentIdOrderBySn);
	}
}
