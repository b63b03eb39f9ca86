/*
 * Declares the read, remove, export and import endpoints for dictionary entries under
 * /cat/dictionary; saving is declared in IDictionaryMgrService under the same prefix. Lookups come
 * by id, by id with type id, by type key with key, or by type key alone, and getTreeData builds a
 * tree whose optional parameters default to split "/", isRoot false and a null parentId when
 * absent. Every method except exportXml wraps its result in APIResult; exportXml returns nothing.
 * importXml takes a multipart file plus the target dictionary id, with cover defaulting to false.
 * Required string parameters use @NotBlank, so null, "" and "  " are each rejected.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import com.lc.ibps.common.cat.persistence.model.DictionaryVo;

import java.util.List;

import net.sf.json.JSONArray;

import org.hibernate.validator.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <pre>
 * 描述：字典WEB层JSON
 * </pre>
 */
@Validated
@RequestMapping("/cat/dictionary")
@RestController
public interface IDictionaryService {
	/**
	 * 分页查询字典分类列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/queryStruType", method = RequestMethod.POST)
	public APIResult<APIPageList<DictionaryVo>> queryStruType(@RequestBody(required = true) APIRequest apiRequest);

	@RequestMapping(value = "/findByTypeKey", method = RequestMethod.GET)
	public APIResult<List<DictionaryPo>> findByTypeKey(@NotBlank(message = "{com.lc.ibps.form.provider.FormDefProvider.typeKey}") @RequestParam(name = "typeKey", required = true) String typeKey);
    /**
     * 获取字典分类的树形列表。
     * @param dictionaryId
     * @return
     */
    @RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
    public APIResult<List<DictionaryVo>> getTreeData(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId,
                                                     @RequestParam(required = false,defaultValue = "/",name = "split") String split,
                                                     @RequestParam(required = false) String parentId,
                                                     @RequestParam(required = false,defaultValue = "false", name = "isRoot") boolean isRoot);

	/**
	 * 获取选择类控件需要的数据格式。
	 * @param dictionaryId
	 * @return
	 */
	@RequestMapping(value = "/getByTypeKeyForComBo", method = RequestMethod.GET)
	public APIResult<JSONArray> getByTypeKeyForComBo(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId);

	/**
	 * 获取字典明细信息。
	 * @param dictionaryId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<DictionaryPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId);

	/**
	 * 通过字典分类ID和字典ID获取字典明细信息。
	 * @param dictionaryId
	 * @param typeId
	 * @return
	 */
	@RequestMapping(value = "/getByTypeId", method = RequestMethod.GET)
	public APIResult<DictionaryVo> getByTypeId(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId, @NotBlank(message = "{com.lc.ibps.common.typeId}") @RequestParam(name = "typeId", required = true) String typeId);

	/**
	 * 通过字典KEY和字典分类KEY获取字典明细信息。
	 * @param typeKey
	 * @param key
	 * @return
	 */
	@RequestMapping(value = "/getByTypeKey", method = RequestMethod.GET)
	public APIResult<DictionaryPo> getByTypeKey(@NotBlank(message = "{com.lc.ibps.common.typeKey}") @RequestParam(name = "typeKey", required = true) String typeKey, @NotBlank(message = "{com.lc.ibps.common.key}") @RequestParam(name = "key", required = true) String key);

    /**
     * 通过Id删除字典分类和字典信息。
     * @param dictionaryId
     */
    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public APIResult<Void> remove(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}")@RequestParam(name = "dictionaryId",required = true)String dictionaryId);

	/**
	 * 导出。
	 * @param dictionaryId
	 * @param isRoot
	 */
	@RequestMapping(value = "/exportXml", method = RequestMethod.GET)
	public void exportXml(@NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId,
			  @RequestParam(required = false,defaultValue = "false", name = "isRoot") boolean isRoot);

	/**
	 * 导入。
	 * @param file
	 * @param dictionaryId
	 * @param cover
	 * @return
	 */
	@RequestMapping(value = "/importXml", method = RequestMethod.POST)
	public APIResult<Void> importXml(@NotNull(message = "{com.lc.ibps.common.file}") @RequestParam(name = "file", required = true) MultipartFile file, @NotBlank(message = "{com.lc.ibps.common.provider.DictionaryProvider.dictionaryId}") @RequestParam(name = "dictionaryId", required = true) String dictionaryId, @RequestParam(required = false,defaultValue = "false", name = "cover") boolean cover);
}
