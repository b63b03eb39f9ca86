/*
 * Manages each system's resource tree of menus and other nodes, role grants on resources, and
 * every user's menu favorites. Aliases are unique within a system. After a save or an import,
 * repath recomputes the tree data of the whole system and saves it back. Removal gathers the
 * subtree and first deletes the grants and favorites that point at it. Favorites are numbered 1 to
 * n again after each add or sort.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IResourcesMgrService;
import com.lc.ibps.common.api.IResourcesService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.org.auth.persistence.dao.MenuFavoritesDao;
import com.lc.ibps.org.auth.persistence.dao.ResourcesDao;
import com.lc.ibps.org.auth.persistence.dao.RoleResourcesDao;
import com.lc.ibps.org.auth.persistence.entity.MenuFavoritesPo;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcesPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
public class ResourcesProvider extends BaseProvider implements IResourcesService, IResourcesMgrService {
	private final ResourcesDao resourcesDao;
	private final RoleResourcesDao roleResourcesDao;
	private final MenuFavoritesDao menuFavoritesDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(ResourcesPo resourcesPo, BindingResult bindingResult) {
		APIResult<Void> invalid = invalid(bindingResult);
		if (invalid != null) {
			return invalid;
		}
		// A blank alias never clashes, and the resource being edited may keep its own alias.
		ResourcesPo same = storedWithAlias(resourcesPo.getSystemId(), resourcesPo.getAlias());
		if (same != null && !same.getId().equals(resourcesPo.getId())) {
			return fail("资源别名已存在：" + resourcesPo.getAlias());
		}
		saveEntity(resourcesDao, resourcesPo);
		// The whole system is repathed after every save, whatever changed.
		repath(resourcesPo.getSystemId());
		return success(null);
	}

	@Override
	public APIResult<Void> updateResource(String roleId, String systemId, String[] resIds) {
		// Grants are replaced, not merged: the role's grants in this system are all deleted, then
		// one is saved per id. An empty array leaves the role with none.
		roleResourcesDao.deleteAll(roleResourcesDao.findByRoleIdAndSystemId(roleId, systemId));
		for (String resId : resIds) {
			RoleResourcesPo grant = new RoleResourcesPo();
			grant.setRoleId(roleId);
			grant.setSystemId(systemId);
			grant.setResId(resId);
			saveEntity(roleResourcesDao, grant);
		}
		return success(null);
	}

	@Override
	public APIResult<List<ResourcesPo>> findRoleResTreeChecked(String roleId, String systemId) {
		Set<String> granted = roleResourcesDao.findByRoleIdAndSystemId(roleId, systemId).stream().map(RoleResourcesPo::getResId).collect(Collectors.toSet());
		List<ResourcesPo> resources = resourcesDao.findBySystemIdOrderBySn(systemId);
		// Every resource of the system is returned, with checked set on the ones the role holds.
		resources.forEach(resource -> resource.setChecked(granted.contains(resource.getId())));
		return success(resources);
	}

	@Override
	public APIResult<List<ResourcesPo>> getTreeData(String systemId) {
		return success(resourcesDao.findBySystemIdOrderBySn(systemId));
	}

	@Override
	public APIResult<List<ResourcesPo>> getMenuData(String systemId) {
		return success(resourcesDao.findBySystemIdAndTypeOrderBySn(systemId, "menu"));
	}

	@Override
	public APIResult<List<ResourcesPo>> findByParentIdAndSystemId(String parentId, String systemId) {
		return success(resourcesDao.findByParentIdAndSystemIdOrderBySn(parentId, systemId));
	}

	@Override
	public APIResult<ResourcesPo> findParentResourcesByParentId(String parentId, String systemId) {
		// Null when the parent is missing or belongs to another system.
		return success(resourcesDao.findById(parentId).filter(resource -> systemId.equals(resource.getSystemId())).orElse(null));
	}

	@Override
	public APIResult<ResourcesPo> getByUrl(String url) {
		return success(resourcesDao.findFirstByDefaultUrl(url));
	}

	@Override
	public APIResult<ResourcesPo> get(String resourceId) {
		return success(resourcesDao.findById(resourceId).orElse(null));
	}

	@Override
	public APIResult<ResourcesPo> getDefaultResources(String parentId, String systemId, String menuUrl) {
		ResourcesPo resource = new ResourcesPo();
		// A blank parent means the top level "0".
		resource.setParentId(StringUtils.hasText(parentId) ? parentId : "0");
		resource.setSystemId(systemId);
		resource.setDefaultUrl(menuUrl);
		resource.setType("menu");
		List<ResourcesPo> siblings = resourcesDao.findByParentIdAndSystemIdOrderBySn(resource.getParentId(), systemId);
		// The new sn follows the last sibling: siblings numbered 1 to 3 give 4, while no siblings
		// or a null last sn give 1. The resource is only a template and is not saved.
		Integer lastSn = siblings.isEmpty() ? null : siblings.get(siblings.size() - 1).getSn();
		resource.setSn(lastSn == null ? 1 : lastSn + 1);
		return success(resource);
	}

	@Override
	public APIResult<Void> sortSave(String[] resourceIds) {
		xmlTreeHelper.sort(resourcesDao, resourceIds);
		return success(null);
	}

	@Override
	public APIResult<Void> saveMove(String resourceId, String systemId, String destinationId) {
		// XmlTreeHelper receives a loader returning all resources of the system for the move.
		xmlTreeHelper.move(resourcesDao, resourceId, destinationId, node -> resourcesDao.findBySystemIdOrderBySn(systemId));
		return success(null);
	}

	@Override
	public void exportXml(String resourceId, String systemId) {
		// Exports the resource together with all its descendants.
		xmlTreeHelper.export("resources", subtree(List.of(resourceId)));
	}

	@Override
	public APIResult<Void> importXml(MultipartFile file, String resourceId, String systemId, boolean cover) {
		xmlTreeHelper.importTree(xmlTreeHelper.read(file, ResourcesPo.class), resourceId,
				node -> storedWithAlias(systemId, node.getAlias()), cover, node -> {
					// Imported nodes are assigned to the target system before saving.
					node.setSystemId(systemId);
					resourcesDao.save(node);
				});
		repath(systemId);
		return success(null);
	}

	@Override
	public APIResult<Void> remove(String[] resourceIds, boolean cascade) {
		// Without cascade, the call is refused if any listed resource has children. The check runs
		// before any deletion, so a refusal deletes nothing.
		if (!cascade) {
			for (String resourceId : resourceIds) {
				if (!resourcesDao.findByParentIdOrderBySn(resourceId).isEmpty()) {
					return fail("资源有下级节点，不能删除：" + resourceId);
				}
			}
		}
		// The list holds the given resources and all their descendants.
		List<ResourcesPo> resources = subtree(List.of(resourceIds));
		List<String> ids = resources.stream().map(ResourcesPo::getId).collect(Collectors.toList());
		// Grants and favorites are removed before the resources, so none still points at a deleted
		// id.
		roleResourcesDao.deleteAll(roleResourcesDao.findByResIdIn(ids));
		menuFavoritesDao.deleteAll(menuFavoritesDao.findByResIdIn(ids));
		resourcesDao.deleteAll(resources);
		return success(null);
	}

	@Override
	public APIResult<List<ResourcesPo>> getMenuFavorites(String systemId) {
		List<ResourcesPo> favorites = new ArrayList<>();
		for (MenuFavoritesPo favorite : menuFavoritesDao.findByUserIdOrderBySn(CurrentUser.getUserId())) {
			// Favorites keep their sn order, and those belonging to other systems or to missing
			// resources are left out.
			resourcesDao.findById(favorite.getResId()).filter(resource -> systemId.equals(resource.getSystemId())).ifPresent(favorites::add);
		}
		return success(favorites);
	}

	@Override
	public APIResult<Void> saveFavorites(String[] nodeIds) {
		List<MenuFavoritesPo> favorites = menuFavoritesDao.findByUserIdOrderBySn(CurrentUser.getUserId());
		for (String nodeId : nodeIds) {
			// Ids already favored are skipped; new ones are appended at the end, and renumber then
			// gives them the highest sn.
			if (favorites.stream().noneMatch(favorite -> nodeId.equals(favorite.getResId()))) {
				MenuFavoritesPo favorite = new MenuFavoritesPo();
				favorite.setUserId(CurrentUser.getUserId());
				favorite.setResId(nodeId);
				favorites.add(favorite);
			}
		}
		renumber(favorites);
		return success(null);
	}

	@Override
	public APIResult<Void> removeFavorites(String[] nodeIds) {
		List<String> ids = List.of(nodeIds);
		menuFavoritesDao.deleteAll(menuFavoritesDao.findByUserIdOrderBySn(CurrentUser.getUserId()).stream().filter(favorite -> ids.contains(favorite.getResId())).collect(Collectors.toList()));
		return success(null);
	}

	@Override
	public APIResult<Void> sortFavorites(String[] resourceIds, String sort) {
		List<MenuFavoritesPo> favorites = menuFavoritesDao.findByUserIdOrderBySn(CurrentUser.getUserId());
		List<String> given = List.of(resourceIds);
		if (!StringUtils.hasText(sort)) {
			// Favorites are sorted by their position in the given ids. Ids not given have index
			// -1, so they come first, and List.sort keeps their relative order.
			favorites.sort((a, b) -> Integer.compare(given.indexOf(a.getResId()), given.indexOf(b.getResId())));
		} else {
			// "up" moves the given favorites one place earlier; any other non-blank value moves
			// them later.
			int step = "up".equals(sort) ? -1 : 1;
			for (int i = 0; i < favorites.size(); i++) {
				// Up scans from the front and down from the back, so a block of selected items
				// moves together. With A,B,C and B,C given, up swaps B with A and then C with A,
				// giving B,C,A.
				int at = step < 0 ? i : favorites.size() - 1 - i;
				// An item stops at either end of the list and never swaps with another selected
				// item.
				if (given.contains(favorites.get(at).getResId()) && at + step >= 0 && at + step < favorites.size() && !given.contains(favorites.get(at + step).getResId())) {
					Collections.swap(favorites, at, at + step);
				}
			}
		}
		renumber(favorites);
		return success(null);
	}

	@Override
	public APIResult<Void> updateNode(String systemId) {
		repath(systemId);
		return success(null);
	}

	@Override
	public APIResult<List<ResourcesPo>> findUserResTreeChecked() {
		// Grants are pooled from all the current user's roles, and every granted resource is
		// returned checked, ordered by sn.
		Set<String> granted = roleResourcesDao.findByRoleIdIn(CurrentUser.getRoleIds()).stream().map(RoleResourcesPo::getResId).collect(Collectors.toSet());
		List<ResourcesPo> resources = resourcesDao.findByIdInOrderBySn(granted);
		resources.forEach(resource -> resource.setChecked(true));
		return success(resources);
	}

	private void renumber(List<MenuFavoritesPo> favorites) {
		for (int i = 0; i < favorites.size(); i++) {
			// Positions become sn values starting at 1, and each favorite is saved.
			favorites.get(i).setSn(i + 1);
			saveEntity(menuFavoritesDao, favorites.get(i));
		}
	}

	private void repath(String systemId) {
		// Every resource of the system is recomputed and saved in one saveAll.
		resourcesDao.saveAll(xmlTreeHelper.repath(resourcesDao.findBySystemIdOrderBySn(systemId)));
	}

	/** The stored resource of the system with this alias; a blank alias matches none. */
	private ResourcesPo storedWithAlias(String systemId, String alias) {
		return StringUtils.hasText(alias) ? resourcesDao.findFirstBySystemIdAndAlias(systemId, alias) : null;
	}

	private List<ResourcesPo> subtree(List<String> resourceIds) {
		return xmlTreeHelper.subtree(resourcesDao.findAllById(resourceIds), resourcesDao::findByParentIdOrderBySn);
	}
}
