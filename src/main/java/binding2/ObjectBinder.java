/*
 * Fills annotated fields of objects by reflection from values found in a DictNode tree.
 * newInstance and newInstanceAt create an object and hand it to populateFields, which walks the
 * class and its superclasses and passes every annotation of every declared field to
 * bindAnnotation; that dispatches to one bind method per annotation type, each resolving its own
 * NodePath relative to the incoming one. Nested objects inside arrays, quasi-arrays and quasi-maps
 * are built by a fresh ObjectBinder rooted at the element. Failures throw BindException when the
 * annotation is required and are otherwise printed to standard output while binding moves on to
 * the next field.
 */
package binding2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import nodes.Node;

class ObjectBinder {
    /**
     * Every lookup of this binder goes through this one source, so every path it receives is
     * resolved from the same root dictionary.
     */
    private final ValueSource source;

    ObjectBinder(nodes.DictNode node) {
        this(new ValueSource(node));
    }

    /**
     * Binds a collection field from an ArrayNode found under the annotation name at the
     * annotation's path. Elements become nested objects when dictionary is set and clazz is not
     * Object, are converted through TypeAdapters when only clazz is set, and are stored as plain
     * Java values when clazz is Object.
     */
    public void bindArray(Field field, annotations.BindArray arrayAnno, Object targetObj, NodePath path) throws BindException {
        field.setAccessible(true);
        NodePath arrayPath = NodePath.forArray(arrayAnno, path);

        // Presence check only; its result is discarded. For an optional array the message is
        // printed and execution still reaches the second lookup below, whose failure is handled by
        // the outer catches.
        try {
            source.getArray(arrayAnno.name(), arrayPath);
        } catch (BindException ex) {
            if (arrayAnno.required()) {
                throw new BindException("[Array Missing] at " + path + " for " + arrayAnno + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[Array Missing]\n at " + path + "\n for " + arrayAnno + " " + ex.getMessage());
            }
        }

        try {
            // The collection is created from the field's declared type before any element is read,
            // so a failure here also lands in the generic catch below.
            Collection coll = util.CollectionFactory.create(field);
            nodes.ArrayNode array = source.getArray(arrayAnno.name(), arrayPath);
            Class<?> clazz = arrayAnno.clazz();

            for (int i = 0; i < array.size(); i++) {
                // A dictionary flag with clazz left as Object skips this branch and stores each
                // element as its raw Java value.
                if (arrayAnno.dictionary() && clazz != Object.class) {
                    Node obj = array.get(i);
                    if (obj instanceof nodes.DictNode) {
                        nodes.DictNode objDict = (nodes.DictNode) obj;

                        ObjectBinder opath = new ObjectBinder(objDict);
                        // The element dictionary becomes the root of a new binder, so nested
                        // annotation paths start at the element, not at the outer document.
                        Object inst = opath.newInstanceAt(clazz, new NodePath(""));
                        coll.add(inst);
                    } else {
                        // Non-dictionary element found
                        if (arrayAnno.strict()) {
                            // This throw stays inside the outer try and reaches the BindException
                            // catch, so with required false a strict failure is only printed and
                            // the field is never assigned.
                            throw new BindException("Array element #" + i + " at " + path + " for label " + arrayAnno.name() + " is not a dictionary!");
                        } else {
                            System.out.println("[Skipping non-strict Array Element #" + i + " (not a dictionary)]\n at " + path + "\n for " + arrayAnno);
                        }
                    }
                } else {
                    if (clazz != Object.class) {
                        // try to cast to the given class
                        Object casted = adapters.TypeAdapters.convert(array.get(i).toJavaObject(), clazz);

                        // A null result from convert counts as a failed conversion, so such an
                        // element is skipped or rejected under the same strict rule.
                        if (casted != null) {
                            coll.add(casted);
                        } else {
                            if (arrayAnno.strict()) {
                                throw new BindException("[Array Parse Error - can't cast element #" + i + "] at " + path + " for " + arrayAnno);
                            } else {
                                System.out.println("[Skipping non-strict Array Element #" + i + " (can't cast)]\n at " + path + "\n for " + arrayAnno);
                            }
                        }
                    } else {
                        coll.add(array.get(i).toJavaObject());
                    }
                }
            }

            // Assignment happens only after the whole loop, so any element error that escapes it
            // leaves the field's previous value in place.
            field.set(targetObj, coll);
        } catch (BindException ex) {
            if (arrayAnno.required()) {
                throw new BindException("[Array Parse Error] at " + path + " for " + arrayAnno + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[Array Parse Error]\n at " + path + "\n for " + arrayAnno + " " + ex.getMessage());
            }
        } catch (Exception exx) {
            if (arrayAnno.required()) {
                throw new BindException("Can't process array: " + arrayAnno.name() + " ; info: " + exx.getMessage(), exx);
            } else {
                System.out.println("Can't process array\n for " + arrayAnno.name() + " ; info: " + exx.getMessage());
            }
        }
    }

    /**
     * Binds a nested object field against this same source rather than a sub-binder: the field
     * type is instantiated, stored in the field, then filled using paths extended by the
     * annotation path and name.
     */
    public void bindDictionary(Field field, annotations.BindDictionary bindDict, Object targetObj, NodePath path) throws BindException {
        Object foundDict = null;

        try {
            // Looks up name under the annotation path, which is the same location
            // forDictionaryEntry later hands to populateFields as its base (path, annotation path,
            // name).
            source.getDictionary(bindDict.name(), NodePath.forDictionaryPath(bindDict, path));

            foundDict = util.Instantiator.newInstance(field.getType());
            field.setAccessible(true);
            // The object is assigned before its own fields are bound, so an optional dictionary
            // whose population fails stays in the field partly filled.
            field.set(targetObj, foundDict);
        } catch (BindException ex) {
            if (bindDict.required()) {
                throw new BindException("[Dictionary Missing] at " + path + " for " + bindDict + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[Dictionary Missing]\n at " + path + "\n for " + bindDict + " " + ex.getMessage());
            }
        } catch (Exception e) {
            if (bindDict.required()) {
                throw new BindException("Can't process dictionary at " + bindDict.name() + ", info: " + e.getMessage(), e);
            } else {
                System.out.println("Can't process dictionary\n at " + path + "\n for " + bindDict.name() + ", info: " + e.getMessage());
            }
        }

        // foundDict is still null when the lookup or instantiation failed for an optional
        // dictionary, so population is skipped in that case.
        if (foundDict != null) {
            try {
                populateFields(field.getType(), foundDict, NodePath.forDictionaryEntry(bindDict, path));
            } catch (BindException ex) {
                if (bindDict.required()) {
                    throw new BindException("[Dictionary Parsing Error] at " + path + " for " + bindDict + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("[Dictionary Parsing Error]\n at " + path + "\n for " + bindDict + " " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Picks a getter by exact declared field type; a primitive and its wrapper share one branch,
     * and stringCompatibility is passed unchanged to the boolean and numeric getters. A type
     * matching no branch, such as long with no adapter, is rejected as unsupported when required
     * and otherwise only printed.
     */
    public void bindProperty(Field field, annotations.BindProperty propAnno, Object targetObj, NodePath path) throws BindException {
        field.setAccessible(true);

        // The built-in types are tested before the adapter check, so a TypeAdapter for String,
        // Integer or another type listed here is never consulted for such a field.
        if (field.getType() == String.class) {
            try {
                field.set(targetObj, source.getString(propAnno.name(), NodePath.forProperty(propAnno, path)));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] at " + path + " for " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    // An optional property that cannot be read keeps its current value, for
                    // example a field initialiser or the zero of a primitive.
                    System.out.println("Can't process property\n at " + path + "\n for " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
            try {
                field.set(targetObj, source.getBoolean(propAnno.name(), NodePath.forProperty(propAnno, path), propAnno.stringCompatibility()));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] at " + path + " for " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("Can't process property\n at " + path + "\n for " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else if (field.getType() == int.class || field.getType() == Integer.class) {
            try {
                field.set(targetObj, source.getInt(propAnno.name(), NodePath.forProperty(propAnno, path), propAnno.stringCompatibility()));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] at " + path + " for " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("Can't process property\n at " + path + "\n for " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else if (field.getType() == float.class || field.getType() == Float.class) {
            try {
                field.set(targetObj, source.getFloat(propAnno.name(), NodePath.forProperty(propAnno, path), propAnno.stringCompatibility()));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] at " + path + " for " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("Can't process property\n at " + path + "\n for " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else if (field.getType() == double.class || field.getType() == Double.class) {
            try {
                field.set(targetObj, source.getDouble(propAnno.name(), NodePath.forProperty(propAnno, path), propAnno.stringCompatibility()));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] at " + path + " for " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("Can't process property\n at " + path + "\n for " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else if (adapters.TypeAdapters.hasAdapter(field.getType())) {
            // TYPE ADAPTER SUPPORT
            try {
                // Unlike the branches above, this one catches every Exception, including
                // reflective ones, so a failed conversion or assignment is wrapped when required.
                Object value = source.getValue(propAnno.name(), NodePath.forProperty(propAnno, path));
                Object converted = adapters.TypeAdapters.convert(value, field.getType());
                field.set(targetObj, converted);
            } catch (Exception e) {
                if (propAnno.required()) {
                    throw new BindException("[Property TypeAdapter failed] at " + path + " for " + propAnno + " " + e.getMessage(), e);
                } else {
                    System.out.println("Can't process property with TypeAdapters\n at " + path + "\n for " + propAnno.name());
                }
            }
        } else if (field.getType() == Object.class) {
            // An Object field receives whatever Java value the source returns, with no conversion.
            try {
                field.set(targetObj, source.getValue(propAnno.name(), NodePath.forProperty(propAnno, path)));
            } catch (BindException ex) {
                if (propAnno.required()) {
                    throw new BindException("[Property] " + path + " " + propAnno + " " + ex.getMessage(), ex);
                } else {
                    System.out.println("Can't process property: " + propAnno.name());
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // reflection errors are ignored
            }
        } else {
            if (propAnno.required()) {
                throw new BindException("[Property] at " + path + " for " + propAnno + " - unsupported type");
            } else {
                System.out.println("Can't process property (unsupported type): " + propAnno.name());
            }
        }
    }

    /**
     * Binds a collection field from the values of a dictionary and drops the keys. Element
     * handling follows bindArray, but each element runs in its own try, so non-strict mode skips
     * any exception for that element, including failures from nested binding or conversion,
     * instead of aborting the whole field.
     */
    public void bindQuasiArray(Field field, annotations.BindQuasiArray quasiArray, Object targetObj, NodePath path) throws BindException {
        field.setAccessible(true);

        NodePath quasiPath = NodePath.forQuasiArray(quasiArray, path);

        // As in bindArray, this presence check only chooses between throwing and printing; the
        // lookup is repeated below.
        try {
            source.getDictionary(quasiArray.name(), quasiPath);
        } catch (BindException ex) {
            if (quasiArray.required()) {
                throw new BindException("[QuasiArray Missing] " + path + " " + quasiArray + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[QuasiArray Missing] " + path + " " + quasiArray + " " + ex.getMessage());
            }
        }

        try {
            Collection coll = util.CollectionFactory.create(field);

            nodes.DictNode dict = source.getDictionary(quasiArray.name(), quasiPath);
            Class<?> clazz = quasiArray.clazz();

            // Elements are added in the iteration order of keySet.
            for (String key : dict.keySet()) {
                Node obj = dict.get(key);

                try {
                    if (quasiArray.dictionary() && clazz != Object.class) {
                        if (obj instanceof nodes.DictNode) {
                            nodes.DictNode objDict = (nodes.DictNode) obj;

                            ObjectBinder opath = new ObjectBinder(objDict);
                            Object inst = opath.newInstanceAt(clazz, new NodePath(""));
                            coll.add(inst);
                        } else {
                            // check for non-strict parsing here
                            if (quasiArray.strict()) {
                                throw new BindException("QuasiArray element '" + key + "' is not a dictionary! at " + path + " for " + quasiArray);
                            } else {
                                System.out.println("[Skipping non-strict QuasiArray Element '" + key + "' (not a dictionary)]\n at " + path + "\n for " + quasiArray);
                            }
                        }
                    } else {
                        if (clazz != Object.class) {
                            // try to cast to the given class
                            Object casted = adapters.TypeAdapters.convert(obj.toJavaObject(), clazz);

                            if (casted != null) {
                                coll.add(casted);
                            } else {
                                if (quasiArray.strict()) {
                                    throw new BindException("[QuasiArray Parse Error - can't cast element '" + key + "'] at " + path + " for " + quasiArray);
                                } else {
                                    System.out.println("[Skipping non-strict QuasiArray Element '" + key + "' (can't cast)]\n at " + path + "\n for " + quasiArray);
                                }
                            }
                        } else {
                            coll.add(obj.toJavaObject());
                        }
                    }
                } catch (Exception ex) {
                    // A rethrown error leaves the loop and reaches the outer catches, where
                    // required decides between wrapping and printing; with required false the
                    // field stays unassigned even in strict mode.
                    if (quasiArray.strict()) {
                        throw ex;
                    } else {
                        System.out.println("[Skipping non-strict QuasiArray Element]\n at " + path + "\n for " + quasiArray + " " + ex.getMessage());
                    }
                }
            }

            field.set(targetObj, coll);
        } catch (BindException ex) {
            if (quasiArray.required()) {
                throw new BindException("[QuasiArray Parse Error] " + path + " " + quasiArray + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[QuasiArray Parse Error]\n at " + path + "\n for " + quasiArray + " " + ex.getMessage());
            }
        } catch (Exception exx) {
            if (quasiArray.required()) {
                throw new BindException("Can't process QuasiArray: " + quasiArray.name() + " ; info: " + exx.getMessage(), exx);
            } else {
                System.out.println("Can't process QuasiArray: " + quasiArray.name() + " ; info: " + exx.getMessage());
            }
        }
    }

    /**
     * Works like bindQuasiArray but keeps the keys: each bound or converted value is put under its
     * own dictionary key into a map made by MapFactory for the field's type.
     */
    public void bindQuasiMap(Field field, annotations.BindQuasiMap quasiMap, Object targetObj, NodePath path) throws BindException {
        field.setAccessible(true);

        NodePath quasiPath = NodePath.forQuasiMap(quasiMap, path);

        try {
            source.getDictionary(quasiMap.name(), quasiPath);
        } catch (BindException ex) {
            if (quasiMap.required()) {
                throw new BindException("[QuasiMap Missing] at " + path + " for " + quasiMap + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[QuasiMap Missing]\n at " + path + "\n for " + quasiMap + " " + ex.getMessage());
            }
        }

        try {
            Map map = util.MapFactory.create(field);

            nodes.DictNode dict = source.getDictionary(quasiMap.name(), quasiPath);
            Class<?> clazz = quasiMap.clazz();

            for (String key : dict.keySet()) {
                Node obj = dict.get(key);

                try {
                    if (quasiMap.dictionary() && clazz != Object.class) {
                        if (obj instanceof nodes.DictNode) {
                            nodes.DictNode objDict = (nodes.DictNode) obj;

                            ObjectBinder opath = new ObjectBinder(objDict);
                            Object inst = opath.newInstanceAt(clazz, new NodePath(""));
                            map.put(key, inst);
                        } else {
                            if (quasiMap.strict()) {
                                throw new BindException("QuasiMap element '" + key + "' is not a dictionary!");
                            } else {
                                System.out.println("[Skipping non-strict QuasiMap Element (not a dictionary)]\n at " + path + "\n for " + quasiMap);
                            }
                        }
                    } else {
                        if (clazz != Object.class) {
                            // try to cast to the given class
                            Object casted = adapters.TypeAdapters.convert(obj.toJavaObject(), clazz);

                            if (casted != null) {
                                map.put(key, casted);
                            } else {
                                if (quasiMap.strict()) {
                                    throw new BindException("[QuasiMap Parse Error - can't cast value] at " + path + " for " + quasiMap);
                                } else {
                                    System.out.println("[Skipping non-strict QuasiMap Element (can't cast)]\n at " + path + "\n for " + quasiMap);
                                }
                            }
                        } else {
                            map.put(key, obj.toJavaObject());
                        }
                    }
                } catch (Exception ex) {
                    if (quasiMap.strict()) {
                        throw ex;
                    } else {
                        System.out.println("[Skipping non-strict QuasiMap Element]\n at " + path + "\n for " + quasiMap + " " + ex.getMessage());
                    }
                }
            }

            // As with the collections above, the map is assigned only after every entry was added
            // or skipped.
            field.set(targetObj, map);
        } catch (BindException ex) {
            if (quasiMap.required()) {
                throw new BindException("[QuasiMap Parse Error] at " + path + " for " + quasiMap + " " + ex.getMessage(), ex);
            } else {
                System.out.println("[QuasiMap Parse Error]\n at " + path + "\n for " + quasiMap + " " + ex.getMessage());
            }
        } catch (Exception exx) {
            if (quasiMap.required()) {
                throw new BindException("Can't process QuasiMap for " + quasiMap.name() + " ; info: " + exx.getMessage(), exx);
            } else {
                System.out.println("Can't process QuasiMap for " + quasiMap.name() + " ; info: " + exx.getMessage());
            }
        }
    }

    /**
     * Binds from the root of the source, since the empty path splits into no segments.
     */
    public <T> T newInstance(Class<T> clazz) throws BindException {
        return newInstanceAt(clazz, new NodePath(""));
    }

    public <T> T newInstanceAt(Class<T> clazz, NodePath path) throws BindException {
        Object instance = null;

        try {
            instance = util.Instantiator.newInstance(clazz);
        } catch (Exception ex) {
            // The thrown BindException carries only the type name, not the underlying exception.
            throw new BindException("Can't instantiate type - " + clazz.getCanonicalName());
        }

        // Errors from population propagate as thrown; only required bindings throw, so a returned
        // instance may still have optional fields left unbound.
        populateFields(clazz, instance, path);

        return (T) instance;
    }

    /**
     * Fields are visited subclass first, then each superclass up to Object: for B extends A that
     * is B's declared fields, then A's, then Object's. All calls share the same instance and path,
     * and every annotation on a field triggers a bind, so a field with two bind annotations is
     * bound twice, the later one possibly overwriting the first.
     */
    public void populateFields(Class<?> clazz, Object instance, NodePath path) throws BindException {
        do {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Annotation[] annotations = field.getAnnotations();
                for (Annotation annotation : annotations) {
                    bindAnnotation(field, annotation, instance, path);
                }
            }

            // Object, interfaces and primitive types have no superclass, so getSuperclass returns
            // null there and ends the loop.
            clazz = clazz.getSuperclass();

            // current class has been Object
        } while (clazz != null);
    }

    /**
     * Annotations of any other type fall through every check and are ignored.
     */
    public void bindAnnotation(Field field, Annotation annotation, Object instance, NodePath path) throws BindException {
        if (annotation instanceof annotations.BindProperty) {
            bindProperty(field, (annotations.BindProperty) annotation, instance, path);
        } else if (annotation instanceof annotations.BindDictionary) {
            bindDictionary(field, (annotations.BindDictionary) annotation, instance, path);
        } else if (annotation instanceof annotations.BindArray) {
            bindArray(field, (annotations.BindArray) annotation, instance, path);
        } else if (annotation instanceof annotations.BindQuasiArray) {
            bindQuasiArray(field, (annotations.BindQuasiArray) annotation, instance, path);
        } else if (annotation instanceof annotations.BindQuasiMap) {
            bindQuasiMap(field, (annotations.BindQuasiMap) annotation, instance, path);
        }
    }

    /**
     * Takes a ready ValueSource; the DictNode constructor wraps its node in one and delegates
     * here.
     */
    ObjectBinder(ValueSource source) {
        this.source = source;
    }
}
