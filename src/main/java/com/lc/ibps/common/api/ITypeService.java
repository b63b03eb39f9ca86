package com.lc.ibps.common.api;

import com.lc.ibps.base.framework.persistence.entity.TreeType;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.TypePo;
import com.lc.ibps.common.cat.persistence.model.TypeVo;

import java.util.List;

import javax.validation.constraints.NotNull;

import net.sf.json.JSONArray;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 *
 * <pre>
 * 描述：分类接口
 * </pre>
 */
@RequestMapping("/cat/type")
@Validated
@RestController
public interface ITypeService {

	/**
	 * 获取分类
	 * @param typeId 分类ID
	 * @return
	 */
	@RequestMapping(value = { "/get" }, method = { RequestMethod.GET })
	public APIResult<TypePo> get(@NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId);

	/**
	 * 获取分类树形数据
	 * @param categoryKey 分类树大类key
	 * @return
	 */
	@RequestMapping(value = { "/findTreeData" }, method = { RequestMethod.GET })
	public APIResult<List<TypePo>> findTreeData(@NotBlank(message = "{com.lc.ibps.common.categoryKey}")  @RequestParam(name = "categoryKey", required = true) String categoryKey);

	/**
	 * 按分类key获取分类树类型
	 * @param typeKey
	 * @return
	 */
	@RequestMapping(value = { "/getByCategoryKeyAndTypeKey" }, method = { RequestMethod.GET })
	public APIResult<TypePo> getByCategoryKeyAndTypeKey(@NotBlank(message = "{com.lc.ibps.common.typeKey}") @RequestParam(name = "typeKey", required = true) String typeKey);

	/**
	 * 按分类ID获取分类树类型模型
	 * @param typeId
	 * @param isRoot 如果分类下无分类数据时是否创建根节点
	 * @param isPriNode 是否按权限获取
	 * @return
	 */
	@RequestMapping(value = { "/getType" }, method = { RequestMethod.GET })
	public APIResult<TypeVo> getType(@NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId,
			                         @RequestParam(required=false, defaultValue="0", name="isRoot") int isRoot,
						             @RequestParam(required=false, defaultValue="0", name="isPriNode") int isPriNode,
						             @RequestParam(name="parentId", required=false) String parentId);

	/**
	 * 级联删除指定的分类树类型
	 * @param typeId 要删除的分类ID
	 * @return
	 */
	@RequestMapping(value = { "/remove" }, method = { RequestMethod.POST })
	public APIResult<Void> remove(@NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId);

	/**
	 * 根据分类key获取分类树类型模型
	 * @param categoryKey 分类树大类key
	 * @return
	 */
	@RequestMapping(value = { "/findTreeByCategoryKey" }, method = { RequestMethod.GET })
	public APIResult<List<TreeType>> findTreeByCategoryKey(@NotBlank(message = "{com.lc.ibps.common.categoryKey}") @RequestParam(name = "categoryKey", required = true) String categoryKey);

	/**
	 * 跟据key获取得到所有分类的数据，json集合
	 * @param categoryKey 分类树大类key
	 * @return
	 */
	@RequestMapping(value = { "/transferToJsonArrayByCategoryKey" }, method = { RequestMethod.GET })
	public APIResult<JSONArray> transferToJsonArrayByCategoryKey(@NotBlank(message = "{com.lc.ibps.common.categoryKey}") @RequestParam(name = "categoryKey", required = true) String categoryKey);

	/**
	 * 根据父节点ID获取子节点数据
	 * @param typeId 父节点ID
	 * @return
	 */
	@RequestMapping(value = { "/findByParentId" }, method = { RequestMethod.GET })
	public APIResult<List<TypePo>> findByParentId( @NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId);


	/**
	 * 对分类进行排序
	 *
	 * @param typeIds 类型ID集合
	 */
	@RequestMapping(value = { "/sort" }, method = { RequestMethod.POST })
	public APIResult<List<TypePo>> sort( @NotEmpty(message = "{com.lc.ibps.common.provider.TypeProvider.typeIds}") @RequestParam(name = "typeIds", required = true) String[] typeIds);

	/**
	 * 分类树导出到XML
	 * @param typeId 要导出的分类ID
	 */
	@RequestMapping(value = { "/exportXml" }, method = { RequestMethod.GET })
	public void exportXml( @NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId);


	/**
	 * 分类树导入
	 * @param file XML文件
	 * @param typeId 分类ID
	 * @param cover 是否覆盖
	 * @return
	 */
	@RequestMapping(value = { "/importXml" }, method = { RequestMethod.POST })
	public APIResult<Void>importXml( @NotNull(message = "{com.lc.ibps.common.file}") @RequestParam(name = "file", required = true) MultipartFile file,
									 @NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId,
									 @RequestParam(required=false, defaultValue="false", name="cover") boolean cover);

}
