#!/usr/bin/env bash
# Android step of the Maven build (no Android SDK): unpacks the AARs' classes into target/(test-)classes,
# links their resources and the app's with aapt2 into target/resources.apk for Robolectric, and writes R.java
# for the app and for each library package.
set -euo pipefail
BASE=$PWD; OUT=$BASE/target; MAIN_LIST=$OUT/aars-main.txt; TEST_LIST=$OUT/aars-test.txt
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
AARS=$OUT/aars; FLAT=$OUT/aapt/flat; GEN=$OUT/r
mkdir -p "$OUT/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$OUT/resources.apk" "$APP_PKG" > "$OUT/test-classes/com/android/tools/test_config.properties"
SIG=$( { cat "$MAIN_LIST" "$TEST_LIST" "$0"; echo "$APP_PKG"
         find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" -type f -printf '%P %T@ %s\n' 2>/dev/null | sort || true; } | sha1sum | cut -d' ' -f1)
if [ "$(cat "$OUT/aapt/stamp" 2>/dev/null)" = "$SIG" ] && [ -f "$OUT/resources.apk" ] && [ -d "$OUT/classes/androidx" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$AARS" "$OUT/aapt" "$GEN"; mkdir -p "$AARS" "$FLAT" "$GEN" "$OUT/classes" "$OUT/test-classes"
entries() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main < <(entries "$MAIN_LIST")
mapfile -t test < <(entries "$TEST_LIST")
overlays=(); libs=(); assets=(); declare -A in_main=()
i=0
for aar in "${main[@]}"; do
  in_main[$aar]=1
  i=$((i+1)); d=$AARS/$(printf %03d $i)-$(basename "$aar" .aar); mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/classes"; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    aapt2 compile --dir "$d/res" -o "$FLAT/$(basename "$d").zip"
    overlays+=("$FLAT/$(basename "$d").zip")
  fi
  [ -s "$d/R.txt" ] && libs+=("$d")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
for aar in "${test[@]}"; do
  [ -n "${in_main[$aar]:-}" ] && continue
  d=$AARS/test-$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/test-classes"
done
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets" "${assets[@]}")
# -R = overlay semantics, the later one wins: the POM lists higher-level libraries first,
# so pass them in reverse, and the app's own resources last.
args=()
for ((k=${#overlays[@]}-1; k>=0; k--)); do args+=(-R "${overlays[$k]}"); done
aapt2 link -o "$OUT/resources.apk" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --custom-package "$APP_PKG" --auto-add-overlay --java "$GEN" \
  --output-text-symbols "$OUT/aapt/R.txt" "${assets[@]}" "${args[@]}" -R "$FLAT/app.zip"
# R classes of library packages: the library's own symbols (its R.txt), final IDs from the app's R.txt
declare -A rtxt=()   # package -> R.txt files of the AARs with that package
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = "$APP_PKG" ] || rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
done
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3
      if (k in emitted) next
      emitted[k] = 1
      # symbols the library was compiled against that no merged resource provides (older versions): 0 / {}
      v = (k in val) ? val[k] : ($1 == "int[]" ? "{ }" : "0")
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}" }' "$OUT/aapt/R.txt" ${rtxt[$pkg]} > "$GEN/${pkg//.//}/R.java"
done
echo "$SIG" > "$OUT/aapt/stamp"
echo "android-res: ${#main[@]} AARs ($(( ${#test[@]} - ${#main[@]} )) test-only), ${#overlays[@]} with resources, R.java for $APP_PKG + ${#rtxt[@]} library packages"
