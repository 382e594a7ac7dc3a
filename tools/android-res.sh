#!/usr/bin/env bash
# Unpacks the project's AAR dependencies, puts their classes on the class path (target/classes)
# and compiles src/main/res + every AAR's res/ with Debian's aapt into R.java sources and a
# resource APK that Robolectric loads in binary-resources mode.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = file listing the AAR paths (':'-separated)
#   $4 = class path holding jetifier-processor (exec-maven-plugin's <classpath/> with its plugin dependencies)
#   $5 = optional ':'-separated packages that get a full copy of the app's R (like aapt --extra-packages)
set -euo pipefail
BASE=$1; OUT=$2; AAR_LIST=$3; JETIFIER_CP=${4:-}; EXTRA_R=${5:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
LIBS=$OUT/aars; GEN=$OUT/generated-sources/aapt; CLASSES=$OUT/classes
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
rm -rf "$LIBS" "$GEN" "$OUT/jetified"; mkdir -p "$LIBS" "$GEN" "$CLASSES"; : > "$OUT/aar-r-packages.txt"

# pass 1: unpack every AAR; find those still compiled against the old support library
IFS=':' read -r -a aars < "$AAR_LIST" || true
dirs=(); jetify_args=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$LIBS/$(basename "$aar" .aar); dirs+=("$dir")
  unzip -qq -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    refs=$({ unzip -p "$dir/classes.jar" | grep -aoE 'android/support/|androidx/' || true; } | sort -u | tr '\n' ' ')
    if [ "$refs" = "android/support/ " ]; then jetify_args+=("$aar" "$OUT/jetified/$(basename "$aar")"); fi
  fi
done
# what AGP's android.enableJetifier does: rewrite android.support.* -> androidx.* (classes, res, manifest)
if [ ${#jetify_args[@]} -gt 0 ]; then
  echo "jetifying: $(printf '%s\n' "${jetify_args[@]}" | grep -v "^$OUT" | xargs -n1 basename | tr '\n' ' ')"
  mkdir -p "$OUT/jetified"
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${jetify_args[@]}" 2>&1 | grep -v '^Note:' || true
  for ((i = 1; i < ${#jetify_args[@]}; i += 2)); do
    out=${jetify_args[i]}; [ -s "$out" ] || { echo "jetifier produced no $out" >&2; exit 1; }
    dir=$LIBS/$(basename "$out" .aar); rm -rf "$dir"; unzip -qq -o "$out" -d "$dir"
  done
fi

# pass 2: classes (+ libs/*.jar) onto the class path, res/ to aapt, R packages
res_args=()
for dir in "${dirs[@]}"; do
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$CLASSES"; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt (v1) predates two forms that newer AARs use in values XML:
    #   <id name="x"/>                       -> <item type="id" name="x"/>
    #   <attr format="..." name="android:y"/> -> <attr name="android:y"/>   (framework attrs can't be redefined)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/name="android:/s# format="[^"]*"##' {} +
    res_args+=(-S "$dir/res")
  fi
  # a library whose R.txt lists symbols gets its own R class: its classes.jar refers to <package>.R
  if [ -s "$dir/R.txt" ]; then
    printf '%s\t%s\n' "$(manifest_package "$dir/AndroidManifest.xml")" "$dir/R.txt" >> "$OUT/aar-r-packages.txt"
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# Some AARs (e.g. material 1.0.0) name attrs in a <declare-styleable> without ever defining them
# (aapt2 tolerates that, aapt v1 doesn't): declare each attr aapt reports missing in an extra
# lowest-priority res dir as a top-level <attr name="x"/> (format "any") and run aapt again.
asset_args=(); if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi
EXTRA=$OUT/aapt-extra-res; mkdir -p "$EXTRA/values" "$OUT/aapt-rjava"; : > "$OUT/aapt-missing-attrs.txt"
for attempt in 1 2 3; do
  { echo '<resources>'; sed 's/.*/  <attr name="&"\/>/' "$OUT/aapt-missing-attrs.txt"; echo '</resources>'; } > "$EXTRA/values/missing_attrs.xml"
  cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors \
       -M "$BASE/src/main/AndroidManifest.xml" \
       -S "$BASE/src/main/res" "${res_args[@]}" -S "$EXTRA" "${asset_args[@]}" \
       -I "$FRAMEWORK" \
       -J "$OUT/aapt-rjava" --output-text-symbols "$OUT" \
       -F "$OUT/resources.ap_")
  printf '%q ' "${cmd[@]}" > "$OUT/aapt.cmd"
  if "${cmd[@]}" > "$OUT/aapt.log" 2>&1; then break; fi
  sed -nE -e "s/.*No resource found that matches the given name: attr '([^']+)'.*/\1/p" \
           -e "s/.*unable to find attribute ([A-Za-z0-9_.:]+).*/\1/p" "$OUT/aapt.log" | sort -u > "$OUT/aapt-new-attrs.txt"
  if grep -q '^android:' "$OUT/aapt-new-attrs.txt"; then
    cat "$OUT/aapt.log" >&2
    echo "An AAR uses framework attrs newer than $FRAMEWORK (API 29), e.g. android:lStar from androidx.core >= 1.7: pick older versions." >&2
    exit 1
  fi
  if [ "$attempt" = 3 ] || [ ! -s "$OUT/aapt-new-attrs.txt" ]; then cat "$OUT/aapt.log" >&2; exit 1; fi
  sort -u -o "$OUT/aapt-missing-attrs.txt" "$OUT/aapt-missing-attrs.txt" "$OUT/aapt-new-attrs.txt"
done

# R classes, compact (aapt's own -J/--extra-packages output would be ~2 MB of javadoc per package):
# the app package gets every symbol of the table aapt wrote ($OUT/R.txt), each library package the
# symbols its own R.txt names, all with the ids of that one table.
gen_r() { # $1 = package, $2 = symbol filter (R.txt) or "" for all
  local pkg=$1 dir=$GEN/${1//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" -v filter="$2" '
    BEGIN { if (filter != "") while ((getline l < filter) > 0) { split(l, f, " "); want[f[2] " " f[3]] = 1 } }
    { key = $2 " " $3
      if (filter != "" && !(key in want)) next
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if ($1 == "int[]") { gsub(/[{}]/, "", v); body[$2] = body[$2] "    public static final int[] " $3 " = {" v "};\n" }
      else body[$2] = body[$2] "    public static final int " $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}" }' "$OUT/R.txt" > "$dir/R.java"
}
APP_PKG=$(manifest_package "$BASE/src/main/AndroidManifest.xml")
gen_r "$APP_PKG" ""
for pkg in ${EXTRA_R//:/ }; do gen_r "$pkg" ""; done
cut -f1 "$OUT/aar-r-packages.txt" | sort -u | while read -r pkg; do
  [ "$pkg" = "$APP_PKG" ] && continue
  # (two AARs may share a package: their R gets the union of both symbol lists)
  awk -F'\t' -v p="$pkg" '$1 == p { print $2 }' "$OUT/aar-r-packages.txt" | xargs cat > "$OUT/r-filter.txt"
  gen_r "$pkg" "$OUT/r-filter.txt"
done

# Robolectric (binary resources) reads this from the test class path, as AGP writes it
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
