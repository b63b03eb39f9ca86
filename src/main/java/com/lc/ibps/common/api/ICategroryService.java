package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：分类控制器类
 * </pre>
 */
@Validated
@RequestMapping("/cat/category")
@RestController
public interface ICategroryService {

	/**
	 * <pre>
	 * 查询分类
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<CategoryPo>> query(@RequestBody(required = true) APIRequest request);

	/**
	 * <pre> 
	 * 根据主键获取详细明细
	 * </pre>
	 * @param categoryId 分类ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<CategoryPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.CategoryProvider.categoryId}") @RequestParam(name = "categoryId", required = true) String categoryId);
	
	/**
	 * <pre>
	 * 根据分类ID，删除分类 
	 * </pre>
	 * @param categoryIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.CategoryProvider.categoryIds}") @RequestParam(name = "categoryIds", required = true) String[] categoryIds);
}
