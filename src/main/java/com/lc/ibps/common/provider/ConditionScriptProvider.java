/*
 * Manages condition scripts, each naming a class, a method, optional argument types and a bean,
 * and works on them by reflection. getMethodsByClassName lists a class's boolean-returning public
 * methods and marks the one a stored script points at; test resolves that method, converts text
 * arguments and invokes it statically or on the named Spring bean.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IConditionScriptMgrService;
import com.lc.ibps.common.api.IConditionScriptService;
import com.lc.ibps.common.script.persistence.dao.ConditionScriptDao;
import com.lc.ibps.common.script.persistence.entity.ConditionScriptPo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.ApplicationContext;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class ConditionScriptProvider extends BaseProvider implements IConditionScriptService, IConditionScriptMgrService {
	private final ConditionScriptDao conditionScriptDao;
	private final ApplicationContext applicationContext;

	@Override
	public APIResult<Void> save(ConditionScriptPo conditionScriptPo, BindingResult result) {
		return save(conditionScriptDao, conditionScriptPo, result);
	}

	@Override
	public APIResult<APIPageList<ConditionScriptPo>> query(APIRequest request) {
		return query(conditionScriptDao, request);
	}

	@Override
	public APIResult<ConditionScriptPo> get(String conditionScriptId) {
		return success(conditionScriptDao.findById(conditionScriptId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] conditionScriptIds) {
		conditionScriptDao.deleteAllByIdInBatch(List.of(conditionScriptIds));
		return success(null);
	}

	@Override
	public APIResult<String> getMethodsByClassName(String conditionScriptId, String className) {
		// A missing script is allowed here and leaves every method unselected.
		ConditionScriptPo script = conditionScriptDao.findById(conditionScriptId).orElse(null);
		JSONArray methods = new JSONArray();
		try {
			// getMethods includes inherited public methods; Class.forName runs the class's static
			// initializer if it has not run yet.
			for (Method method : Class.forName(className).getMethods()) {
				if (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class) {
					List<String> paraTypes = Arrays.stream(method.getParameterTypes()).map(Class::getName).collect(Collectors.toList());
					JSONObject item = new JSONObject();
					item.put("methodName", method.getName());
					item.put("paraTypes", paraTypes);
					// Selected needs the same class and method name, and either no stored argument
					// text or the same parameter type names in the same order.
					item.put("selected", script != null && className.equals(script.getClassName()) && method.getName().equals(script.getMethodName())
							&& (!StringUtils.hasText(script.getArgument()) || ScriptInfoProvider.typeNames(script.getArgument()).equals(paraTypes)));
					methods.add(item);
				}
			}
		} catch (ClassNotFoundException e) {
			return fail("类不存在：" + className);
		}
		return success(methods.toString());
	}

	@Override
	public APIResult<Boolean> test(String conditionScriptId, String[] args) {
		ConditionScriptPo script = conditionScriptDao.findById(conditionScriptId).orElseThrow();
		List<String> typeNames = ScriptInfoProvider.typeNames(script.getArgument());
		try {
			Method found = null;
			for (Method method : Class.forName(script.getClassName()).getMethods()) {
				// Candidates must match the name and, when the script lists types, those types.
				// The first candidate is kept unless a later one has exactly args.length
				// parameters: with check(String) then check(String,int) and two args,
				// check(String,int) replaces the first, but in reverse order check(String) would
				// not replace it.
				if (method.getName().equals(script.getMethodName()) && (typeNames.isEmpty() || ScriptInfoProvider.parametersMatch(method, typeNames))
						&& (found == null || method.getParameterCount() == args.length)) {
					found = method;
				}
			}
			if (found == null) {
				return fail("没有该方法：" + script.getMethodName());
			}
			if (found.getParameterCount() != args.length) {
				return fail("参数个数不匹配：需要" + found.getParameterCount() + "个，收到" + args.length + "个");
			}
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				// Each text argument is converted to its parameter type, e.g. "12" to int 12; a
				// failed conversion is not a reflective error, so it is thrown rather than
				// answered as fail.
				values[i] = DefaultConversionService.getSharedInstance().convert(args[i], found.getParameterTypes()[i]);
			}
			// Static methods are invoked without a target, others on the bean named classInsName.
			Object target = Modifier.isStatic(found.getModifiers()) ? null : applicationContext.getBean(script.getClassInsName());
			return success((Boolean) found.invoke(target, values));
		} catch (ReflectiveOperationException e) {
			return fail(e.getMessage());
		}
	}
}
